package runtime.dispatch;

import android.net.ConnectivityManager;

/**
 * Runs a platform call by its id on the given target.
 */
public final class Reflector {
    public static Object obfuscate(int id, Object target, Object[] args) {
        switch (id) {
            case 5:
                return ((ConnectivityManager) target).getActiveNetworkInfo();
            default:
                throw new IllegalArgumentException("Unknown call " + id);
        }
    }
}
