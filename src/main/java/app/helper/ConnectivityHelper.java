package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection. Callers set it up with init (or one of its
 * other names) before every check and then read the shared instance through one of its static
 * fields, which all hold the same helper.
 */
public class ConnectivityHelper {

    public static ConnectivityHelper instance, monitor, connectivity, manager, status, networkState,
            checker, state, network, connectivityChecker, connection, detector;

    private final Context context;

    private ConnectivityHelper(Context context) {
        this.context = context;
    }

    /**
     * Makes a helper on the given context and stores it in every shared field.
     */
    public static ConnectivityHelper init(Context context) {
        ConnectivityHelper helper = new ConnectivityHelper(context);
        instance = monitor = connectivity = manager = status = networkState = checker = state
                = network = connectivityChecker = connection = detector = helper;
        return helper;
    }

    public static ConnectivityHelper initialize(Context context) {
        return init(context);
    }

    public static ConnectivityHelper setContext(Context context) {
        return init(context);
    }

    public static ConnectivityHelper register(Context context) {
        return init(context);
    }

    public static ConnectivityHelper getInstance(Context context) {
        return init(context);
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
