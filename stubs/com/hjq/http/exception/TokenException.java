// Stand-in for EasyHttp's TokenException: the server refused the login token.
package com.hjq.http.exception;

public class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
