// Stand-in for androidx.fragment.app.Fragment: a piece of screen whose view (from onCreateView) the
// FragmentManager puts into its container, with the lifecycle driven by the host AppCompatActivity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    AppCompatActivity host;
    FragmentManager fragmentManager;
    int containerId;
    ViewGroup container;
    String tag;
    boolean added;
    boolean hidden;
    boolean detached;
    View view;

    private final Lifecycle lifecycle = new Lifecycle();
    private Bundle arguments;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public AppCompatActivity getActivity() {
        return host;
    }

    public AppCompatActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View getView() {
        return view;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    /** Set by FragmentPagerAdapter: true for the pager's current page, false for the others. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    /** May be called before the fragment is attached; the host is looked up when the launcher is launched. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        // Registration is accepted at any point in this stub, whereas the real Fragment throws
        // IllegalStateException if registerForActivityResult is called after the fragment has been
        // created.
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                requireActivity().getActivityResultRegistry().launch(contract, input, callback);
            }
        };
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** Moves the fragment one step up or down its lifecycle; the FragmentManager calls this. */
    void moveTo(int target) {
        while (state < target) {
            if (state == INITIALIZING) {
                onAttach(host);
                // The saved state is always null here, whereas the real Fragment passes the
                // restored Bundle when the host is recreated.
                onCreate(null);
                lifecycle.setState(Lifecycle.State.CREATED);
                state = CREATED;
            } else if (state == CREATED) {
                ViewGroup parent = container;
                if (parent == null && containerId != 0) {
                    parent = host.findViewById(containerId);
                }
                view = onCreateView(host.getLayoutInflater(), parent, null);
                if (view != null) {
                    // If the container id matches no view, parent is null and the view is made but
                    // never attached, whereas the real FragmentManager throws
                    // IllegalArgumentException when no view is found for the id.
                    if (parent != null) {
                        parent.addView(view);
                    }
                    if (hidden) {
                        view.setVisibility(View.GONE);
                    }
                    onViewCreated(view, null);
                }
                onActivityCreated(null);
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                onStart();
                lifecycle.setState(Lifecycle.State.STARTED);
                state = STARTED;
            } else {
                onResume();
                lifecycle.setState(Lifecycle.State.RESUMED);
                state = RESUMED;
            }
        }
        while (state > target) {
            if (state == RESUMED) {
                lifecycle.setState(Lifecycle.State.STARTED);
                onPause();
                state = STARTED;
            } else if (state == STARTED) {
                lifecycle.setState(Lifecycle.State.CREATED);
                onStop();
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                onDestroyView();
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view = null;
                state = CREATED;
            } else {
                lifecycle.setState(Lifecycle.State.DESTROYED);
                onDestroy();
                onDetach();
                state = INITIALIZING;
            }
        }
    }
}
