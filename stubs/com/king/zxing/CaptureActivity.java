// Stand-in for zxing-lite's CaptureActivity: shows getLayoutId(), sets up the CameraScan and starts its camera;
// a result the subclass does not take is handed back to the caller as the activity's result.
package com.king.zxing;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {

    /** The flashlight switch of the layout, if it has one. */
    protected View ivFlashlight;

    private CameraScan cameraScan;

    public int getLayoutId() {
        // Returns 0 here, where zxing-lite returns its own capture layout, so a subclass that
        // keeps this passes 0 to setContentView.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
        cameraScan.startCamera();
    }

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
        cameraScan.setOnScanResultCallback(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** Returns true to keep the result here; false lets the camera return it to the caller and finish. */
    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    @Override
    protected void onDestroy() {
        cameraScan.release();
        super.onDestroy();
    }
}
