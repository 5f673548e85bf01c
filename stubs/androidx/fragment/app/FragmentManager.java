// Stand-in for androidx.fragment.app.FragmentManager: keeps an activity's fragments, puts their views into
// their containers and moves them along with the host's lifecycle (views are made once the host has started).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {

    private final AppCompatActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private int hostState = Fragment.INITIALIZING;
    private boolean destroyed;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(fragments));
    }

    public Fragment findFragmentByTag(String tag) {
        // The search runs oldest first, whereas the real manager checks the most recently added
        // fragment first; the two differ when two fragments share a tag.
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void dispatchCreate() {
        dispatch(Fragment.CREATED);
    }

    public void dispatchStart() {
        dispatch(Fragment.STARTED);
    }

    public void dispatchResume() {
        dispatch(Fragment.RESUMED);
    }

    public void dispatchPause() {
        dispatch(Fragment.STARTED);
    }

    public void dispatchStop() {
        dispatch(Fragment.VIEW_CREATED);
    }

    public void dispatchDestroy() {
        destroyed = true;
        dispatch(Fragment.INITIALIZING);
    }

    private void dispatch(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            moveToExpectedState(fragment);
        }
    }

    private void moveToExpectedState(Fragment fragment) {
        int target = hostState;
        if (!fragment.added) {
            target = Fragment.INITIALIZING;
        } else if (fragment.detached) {
            target = Math.min(target, Fragment.CREATED);
        }
        fragment.moveTo(target);
        if (fragment.state == Fragment.INITIALIZING) {
            fragment.host = null;
            fragment.fragmentManager = null;
        }
    }

    /** Adds the fragment; its view goes into the given container, or into host.findViewById(containerId). */
    void add(Fragment fragment, ViewGroup container, int containerId, String tag) {
        // Adding a fragment twice, or adding after dispatchDestroy, is silently ignored here,
        // whereas the real FragmentManager throws IllegalStateException in both cases.
        if (fragment.added || destroyed) {
            return;
        }
        fragment.host = host;
        fragment.fragmentManager = this;
        fragment.container = container;
        fragment.containerId = container != null ? container.getId() : containerId;
        // A new tag silently replaces an existing different one, whereas the real transaction
        // throws IllegalStateException when a fragment's tag would change.
        if (tag != null) {
            fragment.tag = tag;
        }
        fragment.added = true;
        fragment.detached = false;
        fragments.add(fragment);
        moveToExpectedState(fragment);
    }

    void remove(Fragment fragment) {
        if (!fragment.added) {
            return;
        }
        fragment.added = false;
        fragments.remove(fragment);
        moveToExpectedState(fragment);
    }

    /** Removes every fragment that was put into this container. */
    void removeFromContainer(int containerId) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.containerId == containerId) {
                remove(fragment);
            }
        }
    }

    /** Destroys the fragment's view but keeps the fragment. */
    void detach(Fragment fragment) {
        if (!fragment.added || fragment.detached) {
            return;
        }
        fragment.detached = true;
        moveToExpectedState(fragment);
    }

    /** Makes the view of a detached fragment again. */
    void attach(Fragment fragment) {
        if (!fragment.added || !fragment.detached) {
            return;
        }
        fragment.detached = false;
        moveToExpectedState(fragment);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) {
            return;
        }
        fragment.hidden = hidden;
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }
}
