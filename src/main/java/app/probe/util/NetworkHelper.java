/*
 * Offers two context-based accessors: one looks up the connectivity system service by a stored
 * name and casts it, and the other wraps the context in a new NetworkStatus snapshot.
 */
package app.probe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class NetworkHelper {
   @NonNull
   public static final ConnectivityManager getConnectivityManager(@NonNull Context context) {
      CallDispatcher.obfuscate(828, null,
            new Object[]{context, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      Object systemService = context.getSystemService(StringDecryptor.decryptString("9fb744cc9c66c26ad9ebcbec17db56fe"));
      // A missing service is reported as a ClassCastException, and a service of another type fails
      // the cast below with the same exception type.
      if (systemService == null) {
         throw new ClassCastException(StringDecryptor.decryptString("f41a9fa07b1969783468c742f31ae5a2a83c6bd618662cf7351ac54e8281bb2952f843f9ee6038b8026e0f43bac48d4cff9c2ece5e6a6b5af2832aecd2e527ad20c58fdc4b8c15a44f9f1817796ec5a7"));
      } else {
         return (ConnectivityManager) systemService;
      }
   }

   @NonNull
   public static final NetworkStatus getNetworkStatus(@NonNull Context context) {
      CallDispatcher.obfuscate(829, null,
            new Object[]{context, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      // A new snapshot is built on every call, so it reflects connectivity only at call time.
      return new NetworkStatus(context);
   }
}
