/*
 * Reports whether the device's Wi-Fi network is connected, by asking the system connectivity
 * service.
 */
package by.soldeto.lib.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @description: Connection Manager
 */

public class ConnectionManager {
    public static boolean isWiFiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo, as on a device without Wi-Fi, counts as not connected.
        return mWifi != null && mWifi.isConnected();
    }
}
