package com.belrito.android.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.belrito.common.application.ClientCommonApplication;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Helpers that drive the app as a user would. */
final class TestSession {
    private TestSession() {
    }

    static ClientCommonApplication app() {
        return ClientCommonApplication.getInstance();
    }

    static ClientCommonApplication signIn() {
        app().getConnection().addAccount("alice", "secret");
        app().login("alice", "secret");
        app().awaitLogin();
        return app();
    }

    /** Builds the activity that the app started last, after checking it is of the given class. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until what the background threads post makes the condition true. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
