/*
 * Helper with static methods only. Its init reads the app key stored in the manifest meta-data
 * under "UMENG_APPKEY" and logs it when logging is enabled. Otherwise init does nothing.
 */
package com.hjq.umeng;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 *    desc   : 友盟客户端（分享）
 */
public final class UmengClient {

    private UmengClient() {
    }

    /**
     * 初始化：读取清单中的友盟 AppKey，开启日志时打印
     */
    public static void init(Application application, boolean logEnable) {
        if (logEnable) {
            Log.i("UmengClient", "umeng app key: " + getAppKey(application));
        }
    }

    private static String getAppKey(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The key is null when the application has no meta-data bundle or the bundle has no
            // such key.
            return metaData == null ? null : metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null instead of an exception, so init logs "null" and does
            // not fail.
            return null;
        }
    }
}
