package com.belrito.android.common.settings;

/**
 * State of the login to the UC server.
 */
public final class LoginSettings {
    private static volatile boolean loginInProgress;

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    public static void setLoginInProgress(boolean inProgress) {
        loginInProgress = inProgress;
    }
}
