/*
 * Reports whether the device has a connected active network, asking ConnectivityManager through
 * the app-wide context held in ValdevelApp.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valdevel.core.ValdevelApp;

public final class NetworkUtil {
    public static boolean isNetworkAvailable() {
        Context context = ValdevelApp.context;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
