/*
 * Hosts the contact group fragment once the client is connected; without a connection it shows a
 * short toast and goes back instead. The intent extras choose the mode: a group id plus its member
 * ids opens that group, and anything else opens the fragment with no group.
 */
package com.belrito.android.common.activity;

import android.os.Bundle;
import android.support.v4.app.o;
import android.widget.Toast;

import com.belrito.android.common.fragments.ContactGroupFragment;
import com.smartconnect.communicator.android.R;

import java.util.ArrayList;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Displays the {@code ContactGroupFragment} to create, view and edit contact groups.
 */
public class ContactGroupActivity extends BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (!ClientCommonApplication.getInstance().isConnected()) {
            Toast.makeText(this, R.string.connectionlost, Toast.LENGTH_SHORT).show();
            this.onBackPressed();
        } else {
            ClientCommonApplication.setupActivity(this);

            o ft = b_().a();
            ContactGroupFragment fragment;
            Bundle bundle = this.getIntent().getExtras();

            if (bundle != null) {
                // -101 stands for a missing id, so an intent without GROUP_ID_EXTRA, or one
                // carrying -101, gets the no-argument fragment. memberIds is null when its extra
                // is absent.
                int groupId = bundle.getInt("GROUP_ID_EXTRA", -101);
                ArrayList<Integer> memberIds = bundle.getIntegerArrayList("IN_GROUP_BUDDIES");
                if (groupId != -101) {
                    fragment = new ContactGroupFragment(groupId, memberIds);
                } else {
                    fragment = new ContactGroupFragment();
                }
            } else {
                fragment = new ContactGroupFragment();
            }

            ft.a(fragment);
            ft.b();
        }
    }
}
