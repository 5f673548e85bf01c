// Stands in for Bugly's CrashReport (crash reporting): no service behind it, reports are written to android.util.Log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private static final String TAG = "CrashReport";
    private static String appId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Log.i(TAG, "crash reporting for " + context.getPackageName() + " (app id " + id + ", debug " + debug + ")");
    }

    /**
     * Only logs the throwable, where Bugly would upload it to its crash service.
     */
    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception (app id " + appId + ")", throwable);
    }
}
