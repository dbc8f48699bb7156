package com.belrito.android.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.smartconnect.communicator.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsNameAndVersionAndHomeGoesBack() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        ViewGroup content = (ViewGroup) shadowOf(about).getContentView();
        assertEquals(about.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(about.getString(R.string.app_version), ((TextView) content.getChildAt(1)).getText().toString());
        assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void onTabletIsDimmedWindowAt80Percent() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        WindowManager.LayoutParams params = about.getWindow().getAttributes();
        Point size = new Point();
        about.getWindowManager().getDefaultDisplay().getSize(size);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(0.5f, params.dimAmount, 0.001f);
        assertEquals((int) (size.x * 0.8f), params.width);
    }
}
