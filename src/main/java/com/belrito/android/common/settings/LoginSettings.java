package com.belrito.android.common.settings;

/**
 * State of the login to the UC server.
 */
public final class LoginSettings {
    private static volatile boolean loginInProgress;

    private LoginSettings() {
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    public static void setLoginInProgress(final boolean inProgress) {
        loginInProgress = inProgress;
    }
}
