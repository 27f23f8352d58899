/*
 * Writes errors to Android's error log under one fixed tag, and discards plain messages.
 */
package app.device.validation;

import android.util.Log;

import runtime.strings.StringDecryptor;

public final class ErrorLog {
    public static void logError(String message, Exception ex) {
        // Nothing is logged when ex is null.
        if (ex != null) Log.e(StringDecryptor.decryptString("1f26623a6df84846f33512f13fd860ea"), message, ex); //$NON-NLS-1$
    }
    public static void logMessage(String message) {
        // Plain messages are not logged.
    }
}
