// Stand-in for androidx.lifecycle.LifecycleOwner (obfuscated name b.u.l).
package b.u;

public interface l {
    i getLifecycle();
}
