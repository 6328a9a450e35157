/*
 * Reports whether the device has a connected network, with getInstance fetching the connectivity
 * service and isOnline asking it for the active network on every call.
 */
package com.zaltavio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether the device is online, from the connectivity service.
 */
public class HiddenCamera_AppStatus {
    ConnectivityManager connectivityManager;

    public static HiddenCamera_AppStatus getInstance(Context context) {
        HiddenCamera_AppStatus status = new HiddenCamera_AppStatus();
        status.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return status;
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; a network that is still connecting also
        // gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
