/*
 * Lets the user pick one contact for a one-to-one chat. When connected, it hosts the chooser
 * fragment and registers itself as the fragment's listener. The chosen JID comes back through
 * onBuddySelected, which returns it to the caller and closes. Without a connection it shows a
 * short toast and goes back.
 */
package com.belrito.android.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.o;
import android.widget.Toast;

import com.belrito.android.common.listeners.BuddySelectionListener;
import com.belrito.android.common.fragments.SingleChatChooserFragment;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Displays the {@code SingleChatChooserFragment} to allow to select a contact to start 1-to-1
 * chat with.
 */
public class SingleChatChooserActivity extends BaseActivity implements BuddySelectionListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ClientCommonApplication.getInstance().isConnected()) {
            Toast.makeText(this, R.string.connectionlost, Toast.LENGTH_SHORT).show();
            this.onBackPressed();
        } else {
            ClientCommonApplication.setupActivity(this);

            o ft = b_().a();
            SingleChatChooserFragment fragment = new SingleChatChooserFragment();

            fragment.setListener(this);
            ft.a(fragment);
            ft.b();
        }
    }

    @Override
    public final void onBuddySelected(final String jid) {
        Intent intent = new Intent();

        // The caller reads the contact's JID from this extra, with a RESULT_OK result.
        intent.putExtra("SELECTED_BUDDY_EXTRA", jid);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
