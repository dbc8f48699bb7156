package com.belrito.android.common.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.belrito.android.common.login.LoginActivity;
import com.belrito.android.xsilibrary.XsiManager;
import com.belrito.android.xsilibrary.core.*;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** The app's jobs, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class CommunicatorTest {
    private final ClientCommonApplication app = ClientCommonApplication.getInstance();

    private ClientCommonApplication signIn() {
        app.getConnection().addAccount("alice", "secret");
        app.login("alice", "secret");
        app.awaitLogin();
        return app;
    }

    /** Builds the activity that the app started last, after checking its class. */
    private <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until what background threads post makes the condition true. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertRefused(int message) {
        assertTrue(Robolectric.buildActivity(LauncherActivity.class).create().get().isFinishing());
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startRefusesOldPlatformRootedDeviceAndWatch() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        assertRefused(R.string.application_not_compatible);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        String tags = Build.TAGS;
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        assertRefused(R.string.application_not_compatible_with_rooted_devices);
        ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, true);
        assertRefused(R.string.application_not_compatible);
    }

    @Test
    public void aboutShowsNameAndVersionAndHomeGoesBack() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        ViewGroup content = (ViewGroup) shadowOf(about).getContentView();
        assertEquals(app.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.app_version), ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals(0, about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void aboutOnTabletIsDimmedWindowAt80Percent() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        WindowManager.LayoutParams params = about.getWindow().getAttributes();
        Point size = new Point();
        about.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(0.5f, params.dimAmount, 0.001f);
        assertEquals((int) (size.x * 0.8f), params.width);
    }

    @Test
    public void progressShowsAndHides() {
        ProgressActivity.showChatProgress(app);
        ActivityController<ProgressActivity> progress = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.preparing_room), shadowOf(dialog).getMessage().toString());
        ProgressActivity.hideProgress(app);
        progress.newIntent(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(progress.get().isFinishing());

        ProgressActivity.showProgress(app);
        follow(ProgressActivity.class);
        dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.processing), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void startGoesToSignInOrToMainScreen() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        follow(LoginActivity.class);
        signIn();
        Robolectric.buildActivity(LauncherActivity.class, new Intent("ACTION_X").putExtra("jid", "bob")).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ACTION_X", main.getAction());
        assertEquals("bob", main.getStringExtra("jid"));
    }

    private void signInWith(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        synchronized (app.getConnection()) {
            login.findViewById(R.id.sign_in).performClick();
        }
    }

    @Test
    public void signInRefusesEmptyOrWrongThenConnects() throws InterruptedException {
        app.getConnection().addAccount("alice", "secret");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signInWith(login, "alice", "");
        assertEquals(app.getString(R.string.login_empty_fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        signInWith(login, "alice", "wrong");
        app.awaitLogin();
        follow(LauncherActivity.class);
        login = follow(LoginActivity.class);
        assertEquals(app.getString(R.string.login_failed), text(login, R.id.logout_reason));

        MainActivity main;
        synchronized (app.getConnection()) {
            signInWith(login, "alice", "secret");
            main = follow(MainActivity.class);
            assertTrue(main.connectDialog.isShowing());
        }
        idleUntil(() -> !main.connectDialog.isShowing());
        assertTrue(app.isLoggedIn());
    }

    @Test
    public void droppedConnectionShowsConnectionLost() {
        signIn().getConnection().dropConnection();
        follow(LauncherActivity.class);
        assertEquals(app.getString(R.string.connectionlost), text(follow(LoginActivity.class), R.id.logout_reason));
        assertFalse(app.isLoggedIn());
    }

    private AlertDialog confirmSignOut(MainActivity main) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(main).clickMenuItem(R.string.signout);
        assertEquals(ProgressActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void signOutAsksThenDisconnects() throws InterruptedException {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = confirmSignOut(main);
        assertEquals(app.getString(R.string.exitconfirm), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(main::isFinishing);
        follow(LoginActivity.class);
        assertFalse(main.disconnectDialog.isShowing());
        assertFalse(app.isLoggedIn());
    }

    private XsiManager offer(String version) throws Exception {
        XsiManager xsi = signIn().getXsiManager();
        xsi.setServerVersion(version);
        xsi.updateBroadWorksAnywhereSettings("5551", new BroadWorksAnywhereSettings("5551", false));
        xsi.setMobilityActive("m1", false);
        return xsi;
    }

    @Test
    public void enableTurnsOnOfferedServicesByServerVersion() throws Exception {
        for (String version : new String[] {"21.0", "22.0"}) {
            XsiManager xsi = offer(version);
            xsi.updateRemoteOfficeSettings(new RemoteOfficeSettings(false), true);
            xsi.updateRemoteOfficeData(205, new RemoteOfficeData(false, "5552", "1", "7"));
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            AlertDialog dialog = confirmSignOut(main);
            assertEquals(app.getString(R.string.push_notification_logout_enable_all, "Anywhere", "Mobility",
                    "Remote Office"), message(dialog));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleUntil(main::isFinishing);
            assertFalse(app.isLoggedIn());
            assertTrue(xsi.getBroadWorksAnywhereSettings().isEnabled());
            assertTrue(xsi.getRemoteOfficeData().isEnabled());
            assertEquals("5552", xsi.getRemoteOfficeData().getNumber());
            assertEquals(version.equals("22.0"), xsi.getMobilitySettings().isActive());
        }
    }

    @Test
    public void cancelStaysAndDenySignsOutWithoutChanges() throws Exception {
        XsiManager xsi = offer("22.0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = confirmSignOut(main);
        assertEquals(app.getString(R.string.push_notification_logout_enable_both, "Anywhere", "Mobility"),
                message(dialog));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isLoggedIn());

        confirmSignOut(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(main::isFinishing);
        assertFalse(app.isLoggedIn());
        assertFalse(xsi.getBroadWorksAnywhereSettings().isEnabled());
        assertFalse(xsi.getMobilitySettings().isActive());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void pendingGuestIsAcceptedOrDeclinedFromItsNotification() {
        signIn();
        for (int answer = 0; answer < 2; answer++) {
            app.getConnection().announceGuest("guest" + answer);
            Notification notification = notifications().getAllNotifications().get(0);
            Intent intent = shadowOf(notification.actions[answer].actionIntent).getSavedIntent();
            Robolectric.buildActivity(LauncherActivity.class, intent).setup();
            assertEquals(answer == 0, app.getConnection().isGuestAdmitted("guest" + answer));
            assertEquals(answer == 0, shadowOf(app).getNextStartedActivity() != null);
            assertEquals(0, notifications().size());
        }
    }

    @Test
    public void stoppedWhileSignedInShowsSignedInNotification() {
        signIn();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher.pause().stop();
        Notification notification = notifications().getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        launcher.restart().resume();
        assertEquals(0, notifications().size());
    }
}
