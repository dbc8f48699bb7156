package com.belrito.android.common.activity;

import static com.belrito.android.common.activity.TestSession.app;
import static com.belrito.android.common.activity.TestSession.follow;
import static com.belrito.android.common.activity.TestSession.idleUntil;
import static com.belrito.android.common.activity.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrito.android.common.login.LoginActivity;
import com.smartconnect.communicator.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private static void assertReason(LoginActivity login, int reason) {
        assertEquals(login.getString(reason), ((TextView) login.findViewById(R.id.logout_reason)).getText().toString());
    }

    private static void signInWith(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        synchronized (app().getConnection()) {
            login.findViewById(R.id.sign_in).performClick();
        }
    }

    @Test
    public void startGoesToSignInOrToMainScreen() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        follow(LoginActivity.class);

        signIn();
        Robolectric.buildActivity(LauncherActivity.class, new Intent("ACTION_OPEN_CHAT").putExtra("jid", "bob")).setup();
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ACTION_OPEN_CHAT", main.getAction());
        assertEquals("bob", main.getStringExtra("jid"));
    }

    @Test
    public void signInRefusesEmptyOrWrongThenConnects() throws InterruptedException {
        app().getConnection().addAccount("alice", "secret");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signInWith(login, "alice", "");
        assertEquals(login.getString(R.string.login_empty_fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        signInWith(login, "alice", "wrong");
        app().awaitLogin();
        follow(LauncherActivity.class);
        login = follow(LoginActivity.class);
        assertReason(login, R.string.login_failed);

        MainActivity main;
        synchronized (app().getConnection()) {
            signInWith(login, "alice", "secret");
            main = follow(MainActivity.class);
            assertTrue(main.connectDialog.isShowing());
        }
        MainActivity connected = main;
        idleUntil(() -> !connected.connectDialog.isShowing());
        assertTrue(app().isLoggedIn());
    }

    @Test
    public void droppedConnectionShowsConnectionLost() {
        signIn().getConnection().dropConnection();
        follow(LauncherActivity.class);
        assertReason(follow(LoginActivity.class), R.string.connectionlost);
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void signOutShowsDisconnectingThenSignIn() throws InterruptedException {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainActivity.signOut(main);
        assertTrue(main.disconnectDialog.isShowing());
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        follow(LoginActivity.class);
        assertFalse(main.disconnectDialog.isShowing());
        assertFalse(app().isLoggedIn());
    }
}
