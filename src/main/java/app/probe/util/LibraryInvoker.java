/*
 * Forwards a context and a string to a static method of an external library class and returns its
 * boolean result, after two dispatched calls that each receive one argument together with a stored
 * string.
 */
package app.probe.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.startapp.common.a.c;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class LibraryInvoker {
   public static final boolean invokeLibrary(@NonNull Context context, @NonNull String value) {
      CallDispatcher.obfuscate(846, null,
            new Object[]{context, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      CallDispatcher.obfuscate(847, null, new Object[]{value, StringDecryptor.decryptString("3a727eb247f497980f1bdf851c4193f6")});
      return c.m0cc175b9(context, value);
   }
}
