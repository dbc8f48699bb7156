/*
 * Reports the device as rooted if its build tags contain test-keys or an su binary exists at one
 * of three paths; the first match returns true.
 */
package com.belrito.android.common.util;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted.
 */
public final class RootChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public static boolean isRooted() {
        if (Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
