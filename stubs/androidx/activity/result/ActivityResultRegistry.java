// Stand-in for androidx.activity.result.ActivityResultRegistry: starts activities with fresh request codes
// and hands each result to the callback that launched it.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.contract.ActivityResultContract;

public class ActivityResultRegistry {

    /** Request codes from 2^16 up, clear of the codes that callers pick themselves. */
    private static final int FIRST_REQUEST_CODE = 0x10000;

    private final Activity activity;
    private final SparseArray<Pending<?>> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** A request code no other launch of this registry uses. */
    public int nextRequestCode() {
        return nextRequestCode++;
    }

    /**
     * The AndroidX registry has no such method: it is abstract, registers a keyed contract with
     * its callback, and returns a launcher.
     */
    public <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        int requestCode = nextRequestCode();
        pending.put(requestCode, new Pending<>(contract, callback));
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    /** Returns false when the request code was not launched here. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Pending<?> entry = pending.get(requestCode);
        if (entry == null) {
            return false;
        }
        pending.remove(requestCode);
        entry.deliver(resultCode, data);
        return true;
    }

    private static final class Pending<O> {

        private final ActivityResultContract<?, O> contract;
        private final ActivityResultCallback<O> callback;

        Pending(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
