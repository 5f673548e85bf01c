/*
 * Camera screen that scans for QR codes only, built on the CaptureActivity base class, which
 * inflates getLayoutId in its onCreate and then sets up scanning through initCameraScan. The
 * decode settings here narrow both the barcode formats and the image area that the analyzer
 * examines. onCreate then wires the title bar so its back button closes the page.
 */
package com.briverex.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import com.google.zxing.Result;
import com.hjq.bar.TitleBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.briverex.store.R;

/**
 * desc   : 二维码扫描页
 */
public class QRCodeActivity extends CaptureActivity {

    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_activity;
    }

    @Override
    public void initCameraScan() {
        // The base setup runs first, so getCameraScan below can configure it.
        super.initCameraScan();
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // QR_CODE_HINTS limits decoding to QR codes. With full-area scan off, only a centered
        // region scaled by 0.8 is analyzed, with no vertical or horizontal shift.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        // 设置震动
        getCameraScan().setVibrate(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate inflates the layout, so the tb_bar lookup must come after it.
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.tb_bar);
        // Lets ImmersionBar offset the title bar for the status bar.
        ImmersionBar.setTitleBar(this, titleBar);
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // 返回到上一级页面
                                                finish();
                                            }

                                        }
        );


    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Delegating keeps the base class's default handling of a decoded result.
        return super.onScanResultCallback(result);
    }



}
