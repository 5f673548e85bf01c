// Stand-in for androidx.activity.result.ActivityResultCallback (obfuscated name b.a.f.b_2): a = onActivityResult.
package b.a.f;

import androidx.activity.result.ActivityResultCallback;

public interface b_2<O> extends ActivityResultCallback<O> {

    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}
