// Stand-in for androidx.activity.result.ActivityResultLauncher (obfuscated name b.a.f.d_2): b = launch.
package b.a.f;

import androidx.activity.result.ActivityResultLauncher;

public abstract class d_2<I> extends ActivityResultLauncher<I> {

    public void b(I input) {
        launch(input);
    }
}
