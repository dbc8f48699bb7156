/*
 * Thin wrappers over android.util.Log; tags are the simple class name, so MainActivity logs under
 * "MainActivity".
 */
package com.belrito.android.logging;

import android.util.Log;

/**
 * Application logging over {@link Log}.
 */
public final class Logger {
    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
