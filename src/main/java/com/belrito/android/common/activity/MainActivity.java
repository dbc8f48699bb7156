package com.belrito.android.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.belrito.android.common.settings.LoginSettings;
import com.belrito.android.common.util.LogoutHandler;
import com.belrito.android.logging.Logger;
import com.belrito.android.xsilibrary.XsiManager;
import com.belrito.android.xsilibrary.core.BroadWorksAnywhereSettings;
import com.belrito.android.xsilibrary.core.MobilitySettings;
import com.belrito.android.xsilibrary.core.RemoteOfficeData;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * The main screen of a signed-in user.
 */
public class MainActivity extends BaseActivity {
    static final String LOG_TAG = Logger.getTag(MainActivity.class);

    ProgressDialog connectDialog;
    ProgressDialog disconnectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        menu.add(0, R.string.signout, 0, R.string.signout);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.string.signout:
                confirmSignOut();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the call services in the background, then asks; a service the user has and is off is offered.
     */
    private void confirmSignOut() {
        ProgressActivity.showProgress(this);
        new Thread(() -> {
            XsiManager xsi = ClientCommonApplication.getInstance().getXsiManager();
            BroadWorksAnywhereSettings anywhere = xsi.getBroadWorksAnywhereSettings();
            MobilitySettings mobility = xsi.getMobilitySettings();
            RemoteOfficeData remoteOffice = xsi.getRemoteOfficeData();
            runOnUiThread(new ExitConfirmRunnable(this, anywhere != null && !anywhere.isEnabled(),
                    mobility != null && !mobility.isActive(), remoteOffice != null && !remoteOffice.isEnabled(),
                    anywhere, mobility, xsi.getRemoteOfficeSettings(), remoteOffice));
        }).start();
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
    static void signOut(MainActivity activity) {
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
