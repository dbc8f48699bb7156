package com.belrito.android.logging;

import android.util.Log;

/**
 * Application logging over {@link Log}.
 */
public final class Logger {
    private Logger() {
    }

    public static String getTag(final Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void debug(final String tag, final String message) {
        Log.d(tag, message);
    }

    public static void info(final String tag, final String message) {
        Log.i(tag, message);
    }

    public static void error(final String tag, final String message, final Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
