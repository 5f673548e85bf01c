/*
 * Runs a camera barcode scanner that either collects garment codes, which split on "-" into seven
 * parts, or returns a single package code, depending on the "type" extra. Each decode in
 * onScanResultCallback first pauses image analysis. It then records the code, warns about it, or
 * finishes with a result. Every path that keeps the screen open calls enableAnalyzeDelayed to
 * resume analysis a second later. Collected codes live in scannedCodes and go back to the caller
 * under the "bean" key, either from the commit button or, for a package scan, together with a "po"
 * entry.
 */
package com.briverex.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;

import com.google.zxing.Result;
import com.hjq.bar.TitleBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.ResolutionCameraConfig;
import com.briverex.store.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义CaptureActivity
 */
public class CustomCaptureActivity extends CaptureActivity {
    private TitleBar titleBar;
    private TextView commitButton;
    private boolean keepScanning;
    private Toast toast;
    /**
     * Holds codes in scan order; onScanResultCallback keeps duplicates out, and this same list is
     * what is put into the result Bundle.
     */
    private List<String> scannedCodes=new ArrayList<>();//扫描过的码
    /**
     * Used only to schedule the delayed restart of image analysis.
     */
    private Handler handler=new Handler();
    /**
     * Null or empty means garment-collection mode; any non-empty value switches
     * onScanResultCallback to package-scan mode.
     */
    private String type="";

    @Override
    public int getLayoutId() {
        return R.layout.act_custom_capture;
    }

    @Override
    public void initCameraScan() {
        // The base class sets up the camera scan first, so getCameraScan below returns an object
        // that can be configured.
        super.initCameraScan();
        //初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // Because full-area scan is off, decoding is limited to 80% of the scan frame.
        decodeConfig.setHints(DecodeFormatManager.ALL_HINTS)//支持所有格式
                .setSupportVerticalCode(true)//支持垂直条码识别
                .setSupportLuminanceInvert(true)//是否支持识别反色码
                .setAreaRectRatio(0.8f)//设置扫描框的区域大小比例
                .setFullAreaScan(false);//设置是否全区域识别


        //设置相机配置信息
        getCameraScan().setPlayBeep(true)//是否播放扫描成功的提示音
                .setVibrate(true)//是否震动
                .setCameraConfig(new ResolutionCameraConfig(this))//设置相机配置
                .setNeedAutoZoom(false)//是否需要自动缩放
                .setNeedTouchZoom(true)//多指触摸屏幕手动缩放
                .setDarkLightLux(45f)//设置环境过暗多少流明后提示打开闪光灯
                .setBrightLightLux(100f)//设置环境过亮多少流明后提示关闭闪光灯
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)//设置扫码结果回调

                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))//设置多格式分析器
        .setAnalyzeImage(true);//开始分析
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar=findViewById(R.id.tb_bar);
        ImmersionBar.setTitleBar(this, titleBar);
        commitButton = findViewById(R.id.btn_commit);
        type=getIntent().getStringExtra("type");
        // Only the exact value "1" hides the button; any other non-empty type still enters package
        // mode but leaves the button visible.
        if (TextUtils.equals(type,"1")){//type为1时隐藏提交按钮
            commitButton.setVisibility(View.GONE);
        }

        keepScanning = true;
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The cast works because scannedCodes is an ArrayList, which implements
                // Serializable.
                bundle.putSerializable("bean", (Serializable) scannedCodes);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Returns the activity's own list, so changes made through it affect what the commit button
     * sends.
     */
    public static List getScannedCodes(CustomCaptureActivity activity) {
        return activity.scannedCodes;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        //停止分析
        getCameraScan().setAnalyzeImage(false);
        String text=result.getText();
        // Example: "a-b-c-d-e-f-g" gives seven segments and is handled as a garment code; any
        // other count is handled as a package code.
        String[] segments=text.split("-");
        if (segments.length==7) {
            if (!TextUtils.isEmpty(type)) {
                showToast("请扫描包二维码");
                enableAnalyzeDelayed();
                return true;
            }
            boolean repeat=false;
            // A linear scan with exact text matching, so an identical code scanned again is
            // rejected with a toast and not added.
            for (int i=0;i<scannedCodes.size();i++){
                if (TextUtils.equals(result.getText(),scannedCodes.get(i))){
                    repeat=true;
                    break;
                }
            }
            if (repeat){
                showToast("该单已扫过");
                enableAnalyzeDelayed();
                return true;
            }
            try {
                scannedCodes.add(result.getText());
                // Shows segment 5 as the garment number, 3 as the style, 4 as the colour and 2 as
                // the size.
                showToast("衣服编号："+segments[5] + "\n款号："+segments[3]+"\n颜色"+segments[4]+"\n尺码"+segments[2]);
                enableAnalyzeDelayed();
            }catch (Exception e){
                showToast("扫码有误，请重新扫码");
                enableAnalyzeDelayed();
            }

        }else {
            if (!TextUtils.isEmpty(type)) {
                // In package mode the first non-garment code ends the screen at once; the extra
                // "po" entry marks this result apart from the commit-button result.
                scannedCodes.add(result.getText());
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean", (Serializable) scannedCodes);
                bundle.putString("po","po");
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                showToast("请扫描衣服二维码");
                enableAnalyzeDelayed();
            }
        }

        // keepScanning is set to true in onCreate and not changed anywhere in this class.
        return keepScanning;
    }
    /**
     * Resumes analysis after 1000 ms, which keeps a code still in view from being decoded again
     * straight away.
     */
    private void enableAnalyzeDelayed(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //启动分析
                getCameraScan().setAnalyzeImage(true);
            }
        },1000);
    }

    /**
     * Reuses one Toast so a new message replaces the text of the current one instead of queueing
     * another toast.
     */
    private void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.show();
    }
}
