/*
 * Treats the network as usable only when there is an active network and it is connected. With no
 * active network, getActiveNetworkInfo returns null and the result is false; the call needs the
 * ACCESS_NETWORK_STATE permission.
 */
package com.norsalin.employer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检查
 */
public class NetWorkCheckUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
