// Stand-in for androidx.fragment.app.FragmentTransaction: collects add/replace/remove/show/hide/attach/detach
// and carries them out in order on commit (at once, so views exist as soon as the host has started).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        ops.add(() -> manager.add(fragment, null, containerViewId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment, final String tag) {
        ops.add(() -> manager.removeFromContainer(containerViewId));
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(final Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction attach(final Fragment fragment) {
        ops.add(() -> manager.attach(fragment));
        return this;
    }

    public FragmentTransaction detach(final Fragment fragment) {
        ops.add(() -> manager.detach(fragment));
        return this;
    }

    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Runnable op : ops) {
            op.run();
        }
        // Always returns 0, whereas the real commit returns a negative number when the transaction
        // was not added to the back stack.
        return 0;
    }

    public void commitNow() {
        commit();
    }
}
