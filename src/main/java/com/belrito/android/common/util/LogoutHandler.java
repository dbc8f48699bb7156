package com.belrito.android.common.util;

import android.app.Activity;

/**
 * Ends the session and opens the sign-in screen.
 */
public final class LogoutHandler {
    private LogoutHandler() {
    }

    public static void logout(final Activity activity) {
        logout(activity, 0);
    }

    public static void logout(final Activity activity, final int reason) {
    }
}
