/*
 * The main screen of a signed-in user. Its menu opens the personal message editor, group creation
 * and the about screen, and starts sign-out. If a login is still running when the screen is
 * created, a background thread waits for it and then dismisses the progress dialogs on the UI
 * thread. Sign-out first reads the user's call service states off the UI thread and hands them to
 * a confirmation runnable. signOut then logs out in the background and hands over to
 * LogoutHandler. The two dialog fields are package-visible so code in this package can reach them,
 * and dismissProgressDialogs skips either one if it is null.
 */
package com.belrito.android.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.belrito.android.common.settings.LoginSettings;
import com.belrito.android.common.util.LogoutHandler;
import com.belrito.android.logging.Logger;
import com.belrito.android.util.IntentUtils;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * The main screen of a signed-in user.
 */
public class MainActivity extends BaseActivity {
    static final String LOG_TAG = Logger.getTag(MainActivity.class);

    /**
     * Both dialogs stay null until one is made; tests in this package check their isShowing state.
     */
    ProgressDialog connectDialog;
    ProgressDialog disconnectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login runs on its own thread, so this screen can open before it ends; awaitLogin blocks,
        // which is why it is called from a new thread and not from onCreate.
        if (LoginSettings.isLoginInProgress()) {
            runOnUiThread(new ConnectingDialogRunnable(this));
            new Thread(() -> {
                ClientCommonApplication.getInstance().awaitLogin();
                runOnUiThread(this::dismissProgressDialogs);
            }).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item uses the same string resource as its id and its title, so
        // onOptionsItemSelected can switch on resource ids.
        for (int title : new int[] {R.string.personal_message, R.string.create_group, R.string.about,
                R.string.signout}) {
            menu.add(0, title, 0, title);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.string.personal_message:
                // The current presence status goes along as an extra, so the editor opens with it
                // filled in.
                startActivity(IntentUtils.createIntent(this, EditIMMessageActivity.class).putExtra("extra_im_status",
                        ClientCommonApplication.getInstance().getConnection().getPresenceStatus()));
                return true;
            case R.string.about:
                startActivity(IntentUtils.createIntent(this, AboutActivity.class));
                return true;
            case R.string.create_group:
                startActivity(IntentUtils.createIntent(this, ContactGroupActivity.class));
                return true;
            case R.string.signout:
                confirmSignOut();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Offers each call service that the user has and is off. */
    private void confirmSignOut() {
        // The progress screen covers the wait while the XSI lookups run on a new thread, keeping
        // the UI thread free.
        ProgressActivity.showProgress(this);
        new Thread(() -> {
            var xsi = ClientCommonApplication.getInstance().getXsiManager();
            var anywhere = xsi.getBroadWorksAnywhereSettings();
            var mobility = xsi.getMobilitySettings();
            var remoteOffice = xsi.getRemoteOfficeData();
            // Each flag is true only when that service exists and is off. For example, Anywhere
            // present but enabled gives false, and so does a null remote office.
            runOnUiThread(new ExitConfirmRunnable(this, anywhere != null && !anywhere.isEnabled(),
                    mobility != null && !mobility.isActive(), remoteOffice != null && !remoteOffice.isEnabled(),
                    anywhere, mobility, xsi.getRemoteOfficeSettings(), remoteOffice));
        }).start();
    }

    /**
     * Skips dialogs that were never made or are already closed; it touches views, so callers post
     * it to the UI thread.
     */
    void dismissProgressDialogs() {
        for (ProgressDialog dialog : new ProgressDialog[] {connectDialog, disconnectDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /** May be called from any thread. */
    static void signOut(MainActivity activity) {
        // Because callers may be on any thread, each UI step is posted with runOnUiThread, and the
        // logout itself runs on a new thread.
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
