package com.briverex.store.ui.activity;

import android.content.Intent;

import com.hjq.base.BaseDialog;
import app.ui.dialog.ConfirmDialog;

public class ScanModeListener implements ConfirmDialog.ConfirmListener {
    private final DeliveryLeaderActivity activity;

    public ScanModeListener(DeliveryLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // 扫衣服状态
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        // Clothes scan: no "type" extra is passed. The same request code 110 is used so
        // onActivityResult handles both modes.
        activity.startActivityForResult(intent, 110);
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // 扫包状态
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        // Package scan is marked with type "1" on the capture screen.
        intent.putExtra("type", "1");
        activity.startActivityForResult(intent, 110);

    }
}
