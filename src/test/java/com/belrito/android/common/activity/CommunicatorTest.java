/*
 * Robolectric tests that drive the screens end to end against the application's own XMPP
 * connection and XSI manager. The tests also use these to set up server state such as accounts,
 * buddies, guests and call services. Helpers sign in and wait for the result, follow the next
 * started activity, and poll the main looper until background threads have posted their UI work.
 * Each test walks a path such as launcher, sign-in, main screen and sign-out, checking the toasts,
 * dialogs, notifications and result intents shown against the app's string resources.
 */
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

import com.belrito.android.common.beans.*;
import com.belrito.android.common.login.LoginActivity;
import com.belrito.android.xsilibrary.XsiManager;
import com.belrito.android.xsilibrary.core.*;
import com.belrito.xmpp.android.XmppConnection;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CommunicatorTest {
    private final ClientCommonApplication app = ClientCommonApplication.getInstance();
    private final XmppConnection server = app.getConnection();
    private final XsiManager xsi = app.getXsiManager();

    /**
     * Buddies are added after the login completes; the tests rely on the roster keeping the order
     * they were added in, for example bob at 0 and carol at 1.
     */
    private void signIn(String... buddies) {
        server.addAccount("alice", "secret");
        app.login("alice", "secret");
        app.awaitLogin();
        for (String jid : buddies) {
            server.addBuddy(jid);
        }
    }

    private <T extends Activity> T follow(Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each follow consumes one
        // started activity, in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the real intent, so the new screen sees its
        // action and extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs the tasks that background
        // threads posted with runOnUiThread, which run only when the main looper is idled.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private void assertShows(int string, CharSequence shown) {
        assertEquals(app.getString(string), shown.toString());
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private void assertRefused(int message) {
        // create alone is enough: the launcher must finish inside onCreate and leave the toast.
        assertTrue(Robolectric.buildActivity(LauncherActivity.class).create().get().isFinishing());
        assertShows(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startRefusesOldPlatformRootedDeviceAndWatch() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, true);
        assertRefused(R.string.application_not_compatible);
        // The watch feature is still set, so getting the rooted message here shows that the root
        // check runs before the device check.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        assertRefused(R.string.application_not_compatible_with_rooted_devices);
        // Both earlier settings remain, so getting not_compatible here shows that the platform
        // check runs first of all.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        assertRefused(R.string.application_not_compatible);
    }

    @Test
    @Config(qualifiers = "large")
    public void aboutOnTabletIsDimmedWindowAt80PercentAndHomeGoesBack() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The version text is expected as the second child of the content view.
        assertShows(R.string.app_version, ((TextView) ((ViewGroup) shadowOf(about).getContentView()).getChildAt(1)).getText());
        WindowManager.LayoutParams params = about.getWindow().getAttributes();
        Point size = new Point();
        about.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(0.5f, params.dimAmount, 0.001f);
        // The width must be 80 percent of the display width, truncated; a 1000-pixel display gives
        // 800.
        assertEquals((int) (size.x * 0.8f), params.width);
        // The home arrow must close the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void progressShowsAndHides() {
        // showChatProgress starts the progress screen from the application. hideProgress sends it
        // a new intent, which the test delivers by hand with newIntent.
        ProgressActivity.showChatProgress(app);
        ActivityController<ProgressActivity> chat = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertShows(R.string.preparing_room, shadowOf(dialog).getMessage());
        ProgressActivity.hideProgress(app);
        chat.newIntent(shadowOf(app).getNextStartedActivity());
        // Runs the tasks posted while handling the new intent before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(chat.get().isFinishing());
    }

    @Test
    public void startGoesToSignInOrToMainScreen() {
        Robolectric.setupActivity(LauncherActivity.class);
        follow(LoginActivity.class);
        signIn();
        // The launcher must pass its action and extras through to the main screen unchanged.
        Robolectric.buildActivity(LauncherActivity.class, new Intent("ACTION_X").putExtra("jid", "bob")).setup();
        Intent main = follow(MainActivity.class).getIntent();
        assertEquals("ACTION_X", main.getAction());
        assertEquals("bob", main.getStringExtra("jid"));
    }

    private void signInWith(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The click happens while this thread holds the server's monitor; monitors are reentrant,
        // so this also works inside a caller's own synchronized (server) block.
        synchronized (server) {
            login.findViewById(R.id.sign_in).performClick();
        }
    }

    @Test
    public void signInRefusesEmptyOrWrongThenConnects() throws InterruptedException {
        server.addAccount("alice", "secret");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // An empty password only shows a toast and starts no screen.
        signInWith(login, "");
        assertShows(R.string.login_empty_fields, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        signInWith(login, "wrong");
        // Waits for the refused login, so its forced logout has already started the launcher.
        app.awaitLogin();
        follow(LauncherActivity.class);
        login = follow(LoginActivity.class);
        assertShows(R.string.login_failed, text(login, R.id.logout_reason));

        MainActivity main;
        // While the monitor is held, any connection code that locks the server has to wait, so the
        // connect dialog is still showing when checked.
        synchronized (server) {
            signInWith(login, "secret");
            main = follow(MainActivity.class);
            assertTrue(main.connectDialog.isShowing());
        }
        // Once the block ends, the login can finish and its thread posts the dismissal.
        idleUntil(() -> !main.connectDialog.isShowing());
        assertTrue(app.isLoggedIn());
    }

    @Test
    public void droppedConnectionShowsConnectionLost() {
        signIn();
        // Triggers the connectionLost callback, which forces a logout with the connectionlost
        // reason.
        server.dropConnection();
        follow(LauncherActivity.class);
        assertShows(R.string.connectionlost, text(follow(LoginActivity.class), R.id.logout_reason));
        assertFalse(app.isLoggedIn());
    }

    private AlertDialog confirmSignOut(MainActivity main) throws InterruptedException {
        // Kept so the wait below can tell when the confirmation dialog has replaced it.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(main).clickMenuItem(R.string.signout);
        // The progress screen starts at once, before the service lookup thread is done.
        assertEquals(ProgressActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signOutAsksThenDisconnects() throws InterruptedException {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = confirmSignOut(main);
        assertShows(R.string.exitconfirm, shadowOf(dialog).getMessage());
        // A positive answer signs out on another thread, so the test waits for the main screen to
        // finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(main::isFinishing);
        follow(LoginActivity.class);
        assertFalse(main.disconnectDialog.isShowing());
        assertFalse(app.isLoggedIn());
    }

    @Test
    public void enableTurnsOnOfferedServicesByServerVersion() throws Exception {
        // The same setup runs on two server versions; only the mobility outcome differs.
        for (String version : new String[] {"21.0", "22.0"}) {
            signIn();
            xsi.setServerVersion(version);
            // All three services exist and are off, so the confirmation must offer all three.
            xsi.updateBroadWorksAnywhereSettings("5551", new BroadWorksAnywhereSettings("5551", false));
            xsi.setMobilityActive("m1", false);
            xsi.updateRemoteOfficeSettings(new RemoteOfficeSettings(false), true);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            AlertDialog dialog = confirmSignOut(main);
            assertEquals(app.getString(R.string.push_notification_logout_enable_all, "Anywhere", "Mobility",
                    "Remote Office"), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleUntil(main::isFinishing);
            assertTrue(xsi.getBroadWorksAnywhereSettings().isEnabled());
            assertTrue(xsi.getRemoteOfficeData().isEnabled());
            // Mobility ends up active only on 22.0: its major 22 is above 21, while 21 is not.
            assertEquals(version.equals("22.0"), xsi.getMobilitySettings().isActive());
        }
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void pendingGuestIsAcceptedOrDeclinedFromItsNotification() {
        signIn();
        for (int answer = 0; answer < 2; answer++) {
            // Each round announces a new guest. Answer 0 uses the first action (accept) and answer
            // 1 the second (decline), the order in which showPendingGuest adds them.
            server.announceGuest("guest" + answer);
            Notification notification = notifications().getAllNotifications().get(0);
            // Starting the launcher with the action's saved intent plays the user's tap on that
            // button.
            Robolectric.buildActivity(LauncherActivity.class,
                    shadowOf(notification.actions[answer].actionIntent).getSavedIntent()).setup();
            assertEquals(answer == 0, server.isGuestAdmitted("guest" + answer));
            // Accepting is expected to open a screen; declining is not.
            assertEquals(answer == 0, shadowOf(app).getNextStartedActivity() != null);
        }
    }

    @Test
    public void stoppedWhileSignedInShowsSignedInNotificationUntilResumed() {
        signIn();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Stopping the launcher while signed in must post the ongoing signed-in notice.
        launcher.pause().stop();
        Notification notification = notifications().getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        launcher.restart().resume();
        // Resuming must clear every notification again.
        assertEquals(0, notifications().size());
    }

    private static ListView roster(Activity activity) {
        // ListFragment's list uses the platform id android.R.id.list.
        return activity.findViewById(android.R.id.list);
    }

    @Test
    public void singleChatChooserReturnsPickedBuddy() {
        signIn("bob", "carol");
        SingleChatChooserActivity chooser = Robolectric.setupActivity(SingleChatChooserActivity.class);
        // Row 1 is carol, the second buddy added.
        shadowOf(roster(chooser)).performItemClick(1);
        assertEquals("carol", shadowOf(chooser).getResultIntent().getStringExtra("SELECTED_BUDDY_EXTRA"));
    }

    private Intent chooseGroupChat(ChatBean chat) {
        GroupChatChooserActivity chooser = Robolectric.buildActivity(GroupChatChooserActivity.class,
                GroupChatChooserActivity.createIntent(app, chat)).setup().get();
        // Toggles row 2, dave, whatever its starting state.
        roster(chooser).setItemChecked(2, !roster(chooser).isItemChecked(2));
        shadowOf(chooser).clickMenuItem(R.string.done);
        return shadowOf(chooser).getResultIntent();
    }

    @Test
    public void groupChatChooserReturnsSessionAndCheckedBuddies() {
        signIn("bob", "carol", "dave");
        // From bob's one-to-one chat, bob starts checked and dave is toggled on, giving [bob,
        // dave] in row order and no session id.
        Intent result = chooseGroupChat(new SingleChatBean("bob"));
        assertNull(result.getStringExtra("SESSION_ID_EXTRA"));
        assertEquals(List.of("bob", "dave"), result.getStringArrayListExtra("SELECTED_BUDDIES_EXTRA"));
        // From the conference, carol and dave start checked; toggling dave off leaves [carol].
        result = chooseGroupChat(new ConferenceBean("s1", new ArrayList<>(List.of("carol", "dave"))));
        assertEquals("s1", result.getStringExtra("SESSION_ID_EXTRA"));
        assertEquals(List.of("carol"), result.getStringArrayListExtra("SELECTED_BUDDIES_EXTRA"));
    }

    @Test
    public void contactGroupIsCreatedThenChanged() {
        Robolectric.setupActivity(ContactGroupActivity.class);
        // Before sign-in, the group screen is expected to show connectionlost.
        assertShows(R.string.connectionlost, ShadowToast.getTextOfLatestToast());
        signIn("bob", "carol");
        shadowOf(Robolectric.setupActivity(MainActivity.class)).clickMenuItem(R.string.create_group);
        ContactGroupActivity group = follow(ContactGroupActivity.class);
        roster(group).setItemChecked(1, true);
        shadowOf(group).clickMenuItem(R.string.done);
        // There is no name yet, so done only shows a toast and the screen stays open.
        assertShows(R.string.group_name_empty, ShadowToast.getTextOfLatestToast());
        ((EditText) group.findViewById(R.id.group_name)).setText("Team");
        shadowOf(group).clickMenuItem(R.string.done);

        // The new group is expected to have id 0; reopening it passes the stored members as
        // IN_GROUP_BUDDIES.
        group = Robolectric.buildActivity(ContactGroupActivity.class, new Intent().putExtra("GROUP_ID_EXTRA", 0)
                .putIntegerArrayListExtra("IN_GROUP_BUDDIES", new ArrayList<>(server.getGroupMembers(0)))).setup().get();
        assertEquals("Team", text(group, R.id.group_name).toString());
        roster(group).setItemChecked(0, true);
        shadowOf(group).clickMenuItem(R.string.done);
        assertTrue(group.isFinishing());
        // Row 1 was saved first; checking row 0 as well gives members 0 and 1.
        assertEquals(List.of(0, 1), server.getGroupMembers(0));
    }

    @Test
    public void personalMessageIsPublished() {
        // Without a sign-in, the editor closes at once.
        assertTrue(Robolectric.setupActivity(EditIMMessageActivity.class).isFinishing());
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.string.personal_message);
        EditIMMessageActivity edit = follow(EditIMMessageActivity.class);
        ((EditText) edit.findViewById(R.id.im_status)).setText("Busy");
        edit.findViewById(R.id.publish).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(main).clickMenuItem(R.string.personal_message);
        // The published text comes back as the status passed to the next editor.
        assertEquals("Busy", text(follow(EditIMMessageActivity.class), R.id.im_status).toString());
    }
}
