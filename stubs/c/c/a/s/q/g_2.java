// Stand-in for com.bumptech.glide.load.model.GlideUrl (obfuscated name c.c.a.s.q.g_2): an image URL to fetch.
package c.c.a.s.q;

public class g_2 {

    private final String url;

    public g_2(String url) {
        this.url = url;
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
