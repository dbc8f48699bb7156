package com.belrito.android.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.belrito.android.common.settings.LoginSettings;
import com.belrito.android.common.util.LogoutHandler;
import com.belrito.android.logging.Logger;

import org.belrito.common.application.ClientCommonApplication;

/**
 * The main screen of a signed-in user.
 */
public class MainActivity extends BaseActivity {
    static final String LOG_TAG = Logger.getTag(MainActivity.class);

    ProgressDialog connectDialog;
    ProgressDialog disconnectDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginSettings.isLoginInProgress()) {
            runOnUiThread(new ConnectingDialogRunnable(this));
            new Thread(() -> {
                ClientCommonApplication.getInstance().awaitLogin();
                runOnUiThread(this::dismissProgressDialogs);
            }).start();
        }
    }

    void dismissProgressDialogs() {
        for (ProgressDialog dialog : new ProgressDialog[] {connectDialog, disconnectDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Signs the user out: the disconnecting dialog, the session ended in the background, then the sign-in
     * screen. May be called from any thread.
     */
    static void signOut(final MainActivity activity) {
        activity.runOnUiThread(new DisconnectingDialogRunnable(activity));
        new Thread(() -> {
            ClientCommonApplication.getInstance().logout();
            activity.runOnUiThread(() -> {
                activity.dismissProgressDialogs();
                LogoutHandler.logout(activity);
            });
        }).start();
    }
}
