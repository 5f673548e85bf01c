// Stand-in for EasyHttp's HttpCallback<T> (obfuscated name c.i.d.l.a_2): hands every callback on to the listener given to it.
package c.i.d.l;

import okhttp3.Call;

@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2<T> implements e<T> {

    private final e listener;

    public a_2(e listener) {
        this.listener = listener;
    }

    @Override
    public void J0(Call call) {
        if (listener != null) {
            listener.J0(call);
        }
    }

    @Override
    public void X(T result) {
        if (listener != null) {
            listener.X(result);
        }
    }

    @Override
    public void a0(Exception e) {
        if (listener != null) {
            listener.a0(e);
        }
    }

    @Override
    public void l(Call call) {
        if (listener != null) {
            listener.l(call);
        }
    }
}
