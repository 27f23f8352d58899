/*
 * Returns the primary locale of a Configuration on both newer and older API levels.
 */
package app.probe.util;

import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.Locale;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class LocaleHelper {
   public static final Locale getLocale(@NonNull Configuration configuration) {
      CallDispatcher.obfuscate(825, null,
            new Object[]{configuration, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      // From API 24 the first entry of the locale list is the top user preference; older releases
      // only have the single configuration.locale field.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
   }
}
