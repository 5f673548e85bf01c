/*
 * Runs a blocking OkHttp GET for a Glide image URL and returns the response body as a stream.
 * Factory holds one client and builds loaders that share it.
 */
package app.ui.http.glide;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an image URL with OkHttp (the network loader that GlideConfig registers for GlideUrl).
 */
public final class OkHttpLoader {

    private final OkHttpClient client;

    public OkHttpLoader(OkHttpClient client) {
        this.client = client;
    }

    /** Opens the body of the URL; fails on a status other than 2xx. The caller closes the stream. */
    public InputStream loadData(GlideUrl url) throws IOException {
        // execute runs the call synchronously on the calling thread.
        Response response = client.newCall(new Request.Builder().url(url.toStringUrl()).build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            // On failure the response is closed here, because no stream goes back for the caller
            // to close.
            response.close();
            // A 404, for example, becomes the message "HTTP 404 for " followed by the URL.
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return body.byteStream();
    }

    public static class Factory {

        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        public OkHttpLoader build() {
            return new OkHttpLoader(client);
        }
    }
}
