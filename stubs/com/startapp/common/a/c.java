package com.startapp.common.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's permission check, whose library cannot be had.
 */
public class c {
    /**
     * True when the context holds the named permission.
     */
    public static boolean m0cc175b9(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
