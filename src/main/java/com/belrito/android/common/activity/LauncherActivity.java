/*
 * Entry activity with no UI of its own. It turns away unsupported platforms, rooted devices when
 * that block is switched on, and unsupported devices, each with a long toast. Otherwise it routes
 * the launch intent and finishes at once. Routing sends a user who is neither logged in nor
 * logging in to logout, handles the logout and pending-guest actions, and otherwise forwards the
 * intent's extras and action to MainActivity. An intent delivered to an existing instance is
 * routed the same way through onNewIntent.
 */
package com.belrito.android.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.belrito.android.util.IntentUtils;
import com.belrito.android.logging.Logger;
import com.belrito.android.common.login.LoginActivity;
import com.belrito.android.common.settings.FeatureSettings;
import com.belrito.android.common.settings.LoginSettings;
import com.belrito.android.common.util.LogoutHandler;
import com.belrito.android.common.util.RootChecker;
import com.belrito.xmpp.android.iq.PendingGuestIQ;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Launch the Communicator application based on the Android phone platform
 */
public class LauncherActivity extends Activity {
    /**
     * String-constant used as the tag for log-message from this class.
     */
    private static final String LOG_TAG = Logger.getTag(LauncherActivity.class);

    /**
     * Read in the constructor, so the application instance is fetched once per activity instance,
     * before onCreate.
     */
    private ClientCommonApplication clientApp;

    public LauncherActivity() {
        clientApp = ClientCommonApplication.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(LOG_TAG, "onCreate()#started this=" + this.toString());
        super.onCreate(savedInstanceState);

        // The checks run in this order and the first failure wins. Only when all of them pass is
        // the title feature dropped and the intent handled.
        if (!ClientCommonApplication.isPlatformSupported()) {
            Toast.makeText(this, getString(R.string.application_not_compatible), Toast.LENGTH_LONG).show();
            finish();
        } else if (FeatureSettings.BLOCK_ROOTED_DEVICES && RootChecker.isRooted()) {
            Toast.makeText(this, getString(R.string.application_not_compatible_with_rooted_devices), Toast.LENGTH_LONG).show();
            finish();
        } else if (!ClientCommonApplication.isDeviceSupported()) {
            Toast.makeText(this, getString(R.string.application_not_compatible), Toast.LENGTH_LONG).show();
            finish();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            handleIntent(getIntent());

            // The launcher finishes right after routing in every branch, so it does not remain on
            // screen.
            finish();
        }
    }

    @Override
    protected void onStop() {
        ClientCommonApplication.getInstance().onActivityStopped();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ClientCommonApplication.getInstance().getNotificationHandler().clearNotifications();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Unlike onCreate, this path does not repeat the platform, root or device checks.
        handleIntent(intent);

        finish();
    }

    /**
     * Process an intent from other activities in the application.
     *
     * @param intent the hint passed to this LauncherActivity to do some processing
     */
    private void handleIntent(final Intent intent) {
        // Make sure user is already logged in.
        if (!clientApp.isLoggedIn() && !LoginSettings.isLoginInProgress()) {
            // For a session that is neither logged in nor logging in, only logout runs; none of
            // the actions below are handled.
            LogoutHandler.logout(this);
        } else {
            if (LoginActivity.ACTION_LOGOUT.equals(intent.getAction())) {
                // A missing reason extra is passed on as 0.
                int reason = intent.getIntExtra(LoginActivity.EXTRA_LOGOUT_REASON, 0);
                LogoutHandler.logout(this, reason);
            } else {
                // process other actions
                if ("ACTION_ACCEPT_PENDING_GUEST".equals(intent.getAction())) {
                    PendingGuestIQ guestIq = (PendingGuestIQ)intent.getSerializableExtra(
                            "EXTRA_PENDING_GUEST_IQ");
                    // Accepting a guest still falls through and opens MainActivity; declining
                    // returns without opening it.
                    ClientCommonApplication.getInstance().getGuestHandler().acceptPendingGuest(guestIq);
                }
                else if ("ACTION_DECLINE_PENDING_GUEST".equals(intent.getAction())) {
                    PendingGuestIQ guestIq = (PendingGuestIQ)intent.getSerializableExtra(
                            "EXTRA_PENDING_GUEST_IQ");
                    ClientCommonApplication.getInstance().getGuestHandler().declinePendingGuest(guestIq);
                    return;
                }

                final Intent homeIntent = IntentUtils.createIntent(this, MainActivity.class);
                if (intent != null) {
                    // MainActivity receives the original extras and action, so it can act on the
                    // same request.
                    homeIntent.putExtras(intent);
                    homeIntent.setAction(intent.getAction());
                }
                startActivity(homeIntent);
            }
        }
    }
}
