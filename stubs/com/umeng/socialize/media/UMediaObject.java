// Stands in for the Umeng share SDK's UMediaObject: a piece of shared media with its URL and share type.
package com.umeng.socialize.media;

public interface UMediaObject {

    String toUrl();

    int getShareType();
}
