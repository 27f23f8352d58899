/*
 * Fetches the telephony and window system services from a context, each by a stored service name,
 * and returns them cast to their manager types. Both methods follow the same order: a dispatched
 * call receives the context, the service is looked up, and a null result becomes a
 * ClassCastException instead of being returned, so callers never get null.
 */
package app.probe.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class ServiceHelper {
   @NonNull
   public static final TelephonyManager getTelephonyManager(@NonNull Context context) {
      CallDispatcher.obfuscate(826, null,
            new Object[]{context, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      Object systemService = context.getSystemService(StringDecryptor.decryptString("8ece92c7a9bb64be46486889b49cb7cf"));
      if (systemService == null) {
         throw new ClassCastException(StringDecryptor.decryptString("f41a9fa07b1969783468c742f31ae5a2a83c6bd618662cf7351ac54e8281bb290923b32b89adfc5e333c3bf26c45671101600e52254ee4e8739e45a8fb35211ce05f6387c3d3c1cd84fa56c5dd2ee60b"));
      } else {
         // A service object of another type also fails here, with ClassCastException.
         return (TelephonyManager) systemService;
      }
   }

   @NonNull
   public static final WindowManager getWindowManager(@NonNull Context context) {
      CallDispatcher.obfuscate(827, null,
            new Object[]{context, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      Object systemService = context.getSystemService(StringDecryptor.decryptString("847af08690428fee64a52c680fa0405a"));
      if (systemService == null) {
         throw new ClassCastException(StringDecryptor.decryptString("f41a9fa07b1969783468c742f31ae5a2a83c6bd618662cf7351ac54e8281bb291cf52da5176d10bc1fcb5190b76e6e6b1a208adef7df6db51473f5465140a5dc"));
      } else {
         return (WindowManager) systemService;
      }
   }
}
