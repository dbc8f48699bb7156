/*
 * Holds the one application instance and, with it, the XMPP connection, XSI manager, notifications
 * and guest handling that screens reach through getInstance. Sign-in runs on its own thread and
 * sets the shared login flags, and awaitLogin lets other threads wait for it. The connection
 * reports back through the Listener methods. A lost connection and a refused login both force a
 * logout that opens the launcher with a reason, and a waiting guest becomes a notification. Static
 * helpers tell whether the platform and device are supported.
 */
package org.belrito.common.application;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.belrito.android.common.activity.LauncherActivity;
import com.belrito.android.common.login.LoginActivity;
import com.belrito.android.common.settings.LoginSettings;
import com.belrito.android.common.util.GuestHandler;
import com.belrito.android.common.util.NotificationHandler;
import com.belrito.android.xsilibrary.XsiManager;
import com.belrito.xmpp.android.XmppConnection;
import com.belrito.xmpp.android.iq.PendingGuestIQ;
import com.smartconnect.communicator.android.R;

/**
 * The application: owns the connections to the servers and the user's session.
 */
public class ClientCommonApplication extends Application implements XmppConnection.Listener {
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static ClientCommonApplication instance;

    private final XsiManager xsiManager = new XsiManager();
    private final XmppConnection connection = new XmppConnection();
    private NotificationHandler notificationHandler;
    private final GuestHandler guestHandler = new GuestHandler();
    /**
     * Written on the login thread and read from the UI thread, hence volatile.
     */
    private volatile boolean loggedIn;
    private Thread loginThread;

    public static ClientCommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered here so that connection callbacks reach this instance from the start.
        connection.setListener(this);
        notificationHandler = new NotificationHandler(this);
    }

    public static void setupActivity(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static boolean isPlatformSupported() {
        // API 26 and up, the level NotificationHandler's channel creation needs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isDeviceSupported() {
        // Reads the instance, so it only works after onCreate; returns false on TV (leanback) and
        // watch devices.
        PackageManager pm = instance.getPackageManager();
        return !pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) && !pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    public boolean isTablet() {
        // Masks the size bits: large (3) and xlarge (4) count as a tablet, while normal (2) does
        // not.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Signs in in the background; a refused login ends in the forced logout. */
    public void login(String user, String password) {
        // Set before the thread starts, so a screen opened right after this call sees the login as
        // in progress.
        LoginSettings.setLoginInProgress(true);
        loginThread = new Thread(() -> {
            if (connection.login(user, password)) {
                loggedIn = true;
                LoginSettings.setLoginInProgress(false);
            } else {
                // On refusal loggedIn stays false and the launcher opens with login_failed as the
                // reason.
                forceLogout(R.string.login_failed);
            }
        });
        loginThread.start();
    }

    public void awaitLogin() {
        try {
            // Waits for the login thread to end; an interrupt stops the wait early, and the
            // interrupt flag is set again for the caller.
            loginThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void logout() {
        connection.logout();
        loggedIn = false;
        LoginSettings.setLoginInProgress(false);
    }

    @Override
    public void connectionLost() {
        forceLogout(R.string.connectionlost);
    }

    @Override
    public void pendingGuest(PendingGuestIQ iq) {
        notificationHandler.showPendingGuest(iq);
    }

    private void forceLogout(int reason) {
        startActivity(new Intent(this, LauncherActivity.class).setAction(LoginActivity.ACTION_LOGOUT)
                .putExtra(LoginActivity.EXTRA_LOGOUT_REASON, reason).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onActivityStopped() {
        // The notice is posted only while signed in.
        if (loggedIn) {
            notificationHandler.showSignedIn();
        }
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public GuestHandler getGuestHandler() {
        return guestHandler;
    }

    public XmppConnection getConnection() {
        return connection;
    }

    public XsiManager getXsiManager() {
        return xsiManager;
    }
}
