/*
 * Supplies device facts as strings: the manufacturer joined to the model, a fixed OS name, and the
 * SDK level as decimal text. getDeviceJson fills a new JSON object through three pairs of
 * CallDispatcher calls and returns it.
 */
package app.device.validation;

import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class DeviceInfo {
    public static String getDeviceName() {
        // The separator placed between manufacturer and model comes from StringDecryptor, so the
        // joined result is manufacturer, that separator, then model.
        return android.os.Build.MANUFACTURER + StringDecryptor.decryptString("89c51b49cbe91a7dc6ab02298e4d4974") + android.os.Build.MODEL; //$NON-NLS-1$
    }
    public static String getOsName() {
        return StringDecryptor.decryptString("1d920ecb6ab09aae39f92daddc78822a");
    }
    public static String getSdkVersion() {
        // The SDK level as decimal text, so API level 28 gives "28".
        return Integer.toString(android.os.Build.VERSION.SDK_INT);
    }
    public static JSONObject getDeviceJson() {
        JSONObject json = new JSONObject();
        // Each of the three lines hands CallDispatcher the same json object, a key from
        // StringDecryptor and the String returned by the call numbered one lower, so the object is
        // returned with whatever those calls add.
        CallDispatcher.obfuscate(236, null, new Object[]{json, StringDecryptor.decryptString("fefefc94e7e7d15779db2c7c84fad193"), (String) CallDispatcher.obfuscate(235, null, null)});
        CallDispatcher.obfuscate(238, null, new Object[]{json, StringDecryptor.decryptString("a7e2987b7f9e160be9610ef4f6bc2a83"), (String) CallDispatcher.obfuscate(237, null, null)});
        CallDispatcher.obfuscate(240, null, new Object[]{json, StringDecryptor.decryptString("4e8ab1b7c228ae5737d9a6109bc5ee43"), (String) CallDispatcher.obfuscate(239, null, null)});
        return json;
    }
}
