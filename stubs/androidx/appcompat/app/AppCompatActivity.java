// Stand-in for androidx.appcompat.app.AppCompatActivity: a platform Activity that is a LifecycleOwner,
// hosts androidx fragments through getSupportFragmentManager() and hands activity results to launchers and fragments.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class AppCompatActivity extends Activity implements LifecycleOwner {

    private final Lifecycle lifecycle = new Lifecycle();
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);
    /** Request code given to the platform -> the fragment and the request code it asked for. */
    private final SparseArray<Object[]> fragmentRequests = new SparseArray<>();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public ActivityResultRegistry getActivityResultRegistry() {
        return resultRegistry;
    }

    /** May be called before onCreate (e.g. in a field initializer); the launcher starts the activity when launched. */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(
            final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        // Registration is accepted at any point in this stub, whereas the real ComponentActivity
        // throws IllegalStateException if the activity is already STARTED when
        // registerForActivityResult is called.
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                resultRegistry.launch(contract, input, callback);
            }
        };
    }

    /** Fragment.startActivityForResult comes here; the result goes back to the fragment's onActivityResult. */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
            return;
        }
        int code = resultRegistry.nextRequestCode();
        fragmentRequests.put(code, new Object[]{fragment, requestCode});
        startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setState(Lifecycle.State.CREATED);
        fragmentManager.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.setState(Lifecycle.State.STARTED);
        fragmentManager.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.setState(Lifecycle.State.RESUMED);
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchPause();
        lifecycle.setState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatchStop();
        lifecycle.setState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        lifecycle.setState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        Object[] request = fragmentRequests.get(requestCode);
        if (request != null) {
            fragmentRequests.remove(requestCode);
            ((Fragment) request[0]).onActivityResult((Integer) request[1], resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
