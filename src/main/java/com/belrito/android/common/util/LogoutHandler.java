/*
 * Signs out of the application and replaces the whole task with the sign-in screen, adding the
 * logout reason only when it is not 0.
 */
package com.belrito.android.common.util;

import android.app.Activity;
import android.content.Intent;

import com.belrito.android.common.login.LoginActivity;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Ends the session and opens the sign-in screen as a fresh task.
 */
public final class LogoutHandler {
    public static void logout(Activity activity) {
        logout(activity, 0);
    }

    public static void logout(Activity activity, int reason) {
        ClientCommonApplication.getInstance().logout();
        Intent intent = new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (reason != 0) {
            intent.putExtra(LoginActivity.EXTRA_LOGOUT_REASON, reason);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
