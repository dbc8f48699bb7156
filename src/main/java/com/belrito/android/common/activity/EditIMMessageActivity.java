package com.belrito.android.common.activity;

import android.os.Bundle;
import android.support.v4.app.o;

import com.belrito.android.common.fragments.IMMessageFragment;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Displays the {@code IMMessageFragment} to allow user to publish an IM status
 * message.
 */
public class EditIMMessageActivity extends BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retrieve the extras of the intent which invoked this activity.
		Bundle bundle = this.getIntent().getExtras();

		if (ClientCommonApplication.getInstance().isLoggedIn() && bundle != null) {
			ClientCommonApplication.setupActivity(this);

			// If the bundle is present, create the fragment.
			IMMessageFragment fragment = IMMessageFragment.newInstance(this.getString(R.string.personal_message),
					bundle.getString("extra_im_status"));
			o ft = b_().a();
			ft.a(fragment);
			ft.b();
		} else {
			this.finish();
		}
	}
}
