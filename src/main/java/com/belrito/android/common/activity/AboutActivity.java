/*
 * Shows the about screen from the about layout. On tablets the window first becomes a floating
 * panel over a half-dimmed background, sized to 80% of the display in each direction. The home
 * action in the options menu acts like the back button, and the event is still passed on to the
 * superclass.
 */
package com.belrito.android.common.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Activity to display application information
 */
public class AboutActivity extends android.support.v7.app.d {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ClientCommonApplication.setupActivity(this);
		// Tablet only: for example, a 1280x800 display gives a 1024x640 window.
		if (ClientCommonApplication.getInstance().isTablet()) {
			Window window = getWindow();

			window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			WindowManager.LayoutParams params = window.getAttributes();
			params.alpha = 1.0f;
			params.dimAmount = 0.5f;
			window.setAttributes(params);

			Point size = new Point();
			getWindowManager().getDefaultDisplay().getSize(size);
			size.x = (int) (size.x * 0.8f);
			size.y = (int) (size.y * 0.8f);
			window.setLayout(size.x, size.y);
		}
		setContentView(R.layout.about);
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
