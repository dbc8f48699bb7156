package com.belrito.android.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Looper;

import com.smartconnect.communicator.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsThenHidesProgress() {
        ProgressActivity.showProgress(app);
        ActivityController<ProgressActivity> controller = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.processing), shadowOf(dialog).getMessage().toString());

        ProgressActivity.hideProgress(app);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void chatProgressSaysPreparingRoom() {
        ProgressActivity.showChatProgress(app);
        Robolectric.buildActivity(ProgressActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(app.getString(R.string.preparing_room),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
