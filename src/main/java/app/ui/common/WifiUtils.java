/*
 * Reads the SSID of the Wi-Fi the device is connected to. It returns an empty string when there is
 * no manager, no connection info or an unknown SSID, and it strips the double quotes that wrap the
 * name.
 */
package app.ui.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 *    desc   : 当前连接的 Wi-Fi
 */
public final class WifiUtils {

    private WifiUtils() {}

    /** 当前 Wi-Fi 的名称（去掉两边的引号），未连接时为空字符串 */
    public static String getSsid(Context context) {
        WifiManager manager = context.getApplicationContext().getSystemService(WifiManager.class);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // The length check above 1 stops a lone quote from being cut to an empty name, so
        // "\"Office\"" becomes Office.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
