/*
 * Captures, once at construction, whether a network is connected and whether it is Wi-Fi or
 * mobile, plus a name for it. Network info is fetched only when a dispatched check on the context
 * passes. Three final flags are derived from it, and a non-null name is stored and read back
 * through getSubtypeName. Nothing is refreshed later, so a new reading needs a new instance.
 */
package app.probe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;
import runtime.dispatch.Reflector;

public final class NetworkStatus {
   private final NetworkInfo activeNetwork;
   private NetworkInfo backupNetworkInfo;
   @Nullable
   private NetworkInfo cachedNetworkInfo;
   @NonNull
   private Context cachedContext;
   private NetworkInfo lastNetworkInfo;
   private NetworkInfo pendingNetworkInfo;

   /**
    * Returns an empty string when there is no connected Wi-Fi or mobile network, never null.
    */
   @NonNull
   public final String getSubtypeName() {
      return this.subtypeName;
   }

   private boolean isConnectedCached;
   private boolean isConnectedLast;
   private boolean isConnectedPending;
   private boolean isConnectedBackup;
   private boolean isWifiCached;
   private boolean isWifiLast;
   private boolean isMobilePending;
   private boolean isWifiPending;
   private boolean isMobileCached;
   private boolean isWifiBackup;
   private boolean isMobileLast;
   private final Context context;
   private final boolean connected;
   private final boolean wifi;
   private final boolean mobile;
   @NonNull
   private String subtypeNameCache;
   private final String subtypeName;

   public NetworkStatus(@NonNull Context context) {
      CallDispatcher.obfuscate(830, null,
            new Object[]{context, StringDecryptor.decryptString("16231baefa678f40dbddaa788442ed77")});
      this.context = context;
      // The active network is only read when the dispatched check passes
      this.activeNetwork = ((Boolean) CallDispatcher.obfuscate(831, null,
            new Object[]{this.context,
            StringDecryptor.decryptString("60ea7b911ffccec79ad072d9a13afebcc908b28d1163ec45ca4857fe38725fb08b8615d7298213800c5414930d007996")}))
            .booleanValue()
            ? (NetworkInfo) Reflector.obfuscate(5,
            (ConnectivityManager) CallDispatcher.obfuscate(832, null, new Object[]{this.context}), null)
            : null;

      // activeNetwork is null when the check returns false or the lookup yields nothing;
      // connected, wifi and mobile then all end false.
      NetworkInfo info = this.activeNetwork;
      this.connected = info != null ? info.isConnected() : false;
      // wifi and mobile exclude each other, since one NetworkInfo has a single type, and both stay
      // false while the network is not connected.
      this.wifi = info != null && this.connected && info.getType() == ConnectivityManager.TYPE_WIFI;
      this.mobile = info != null && this.connected && info.getType() == ConnectivityManager.TYPE_MOBILE;

      // Mobile networks report their subtype, Wi-Fi its type name
      String name;
      if (this.mobile) {
         name = info != null ? info.getSubtypeName() : null;
      } else if (this.wifi) {
         name = info != null ? info.getTypeName() : null;
      } else {
         name = null;
      }

      // An unconnected or other-type network, or a null name, becomes an empty string, which keeps
      // the getter non-null.
      this.subtypeName = name != null ? name : "";
   }
}
