/*
 * Reports whether the device has a usable network. One shared instance is returned by getInstance,
 * which also stores the given context in a static field. isOnline queries the system connectivity
 * service with the context passed to it and caches the answer in connected.
 */
package branerio.connectline.powerengine.nativeui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

    private static ConnectivityChecker instance = new ConnectivityChecker();
    static Context appContext;

    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static ConnectivityChecker getInstance(Context context) {
        appContext = context;
        return instance;
    }

    /**
     * Returns true only when an active network exists and is both available and connected. If the
     * lookup throws, the exception is logged and the value cached by the previous call is
     * returned, which is false before any successful check.
     */
    public boolean isOnline(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return connected;


        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }
}
