// Stand-in for com.bumptech.glide.request.RequestOptions (obfuscated name c.c.a.w.i): x = error(drawable id).
package c.c.a.w;

public class i {

    private int errorId;

    public i x(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public int getErrorId() {
        return errorId;
    }
}
