package org.belrito.common.application;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.belrito.android.common.util.GuestHandler;
import com.belrito.android.common.util.NotificationHandler;
import com.belrito.android.xsilibrary.XsiManager;

/**
 * The application: owns the connections to the servers and the user's session.
 */
public class ClientCommonApplication extends Application {
    /** The lowest Android version the application supports. */
    private static final int MIN_SDK_VERSION = Build.VERSION_CODES.LOLLIPOP;

    private static ClientCommonApplication instance;

    private final XsiManager xsiManager = new XsiManager();
    private NotificationHandler notificationHandler;
    private GuestHandler guestHandler;

    public static ClientCommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationHandler = new NotificationHandler();
        guestHandler = new GuestHandler();
    }

    /**
     * Shows the home arrow on the activity's action bar.
     */
    public static void setupActivity(final Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static boolean isPlatformSupported() {
        return Build.VERSION.SDK_INT >= MIN_SDK_VERSION;
    }

    /**
     * @return false on a TV, a watch or a car, where the application does not run.
     */
    public static boolean isDeviceSupported() {
        PackageManager pm = instance.getPackageManager();
        return !pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                && !pm.hasSystemFeature(PackageManager.FEATURE_WATCH)
                && !pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }

    public boolean isTablet() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void onActivityStopped() {
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public GuestHandler getGuestHandler() {
        return guestHandler;
    }

    public XsiManager getXsiManager() {
        return xsiManager;
    }
}
