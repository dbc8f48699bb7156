package com.belrito.android.common.activity;

import android.app.ProgressDialog;

import com.belrito.android.logging.Logger;

/**
 * The main screen of a signed-in user.
 */
public class MainActivity extends BaseActivity {
    static final String LOG_TAG = Logger.getTag(MainActivity.class);

    ProgressDialog connectDialog;
    ProgressDialog disconnectDialog;

    void dismissProgressDialogs() {
    }

    static void signOut(final MainActivity activity) {
    }
}
