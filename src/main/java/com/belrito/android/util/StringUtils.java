package com.belrito.android.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }
}
