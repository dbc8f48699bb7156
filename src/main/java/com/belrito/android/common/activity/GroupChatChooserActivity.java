/*
 * Lets the user pick contacts for a multi-user chat and hands the choice back to the caller as an
 * activity result. createIntent encodes the current chat as extras, and onCreate reads them to
 * configure the chooser fragment. The fragment reports back through onChatSelected, which sets the
 * result and closes. Without a connection the activity shows a toast and goes back instead.
 */
package com.belrito.android.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.o;
import android.widget.Toast;

import com.belrito.android.util.StringUtils;
import com.belrito.android.common.beans.ChatBean;
import com.belrito.android.common.beans.ConferenceBean;
import com.belrito.android.common.beans.SingleChatBean;
import com.belrito.android.common.listeners.ChatSelectionListener;
import com.belrito.android.common.fragments.GroupChatChooserFragment;
import com.smartconnect.communicator.android.R;

import java.util.ArrayList;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Displays the {@code GroupChatChooserFragment} to allow to select several
 * contacts to start multi-user chat.
 */
public class GroupChatChooserActivity extends BaseActivity implements ChatSelectionListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ClientCommonApplication.getInstance().isConnected()) {
            Toast.makeText(this, R.string.connectionlost, Toast.LENGTH_SHORT).show();
            this.onBackPressed();
        } else {
            ClientCommonApplication.setupActivity(this);

            o ft = b_().a();
            GroupChatChooserFragment fragment;
            Bundle bundle = this.getIntent().getExtras();

            if (bundle != null) {
                String gotoJID = bundle.getString("BUDDY_JID_EXTRA");
                String gotoSID = bundle.getString("SESSION_ID_EXTRA");
                ArrayList<String> inChatIds = bundle.getStringArrayList("IN_CHAT_BUDDIES");
                // A buddy JID takes priority over a session id. A one-to-one chat starts from that
                // contact; a group chat starts from its session id and current members. With
                // neither, a blank chooser opens.
                if (!StringUtils.isEmpty(gotoJID)) {
                    fragment = GroupChatChooserFragment.newInstance(gotoJID);
                } else if (!StringUtils.isEmpty(gotoSID)) {
                    fragment = GroupChatChooserFragment.newInstance(gotoSID, inChatIds);
                } else {
                    fragment = new GroupChatChooserFragment();
                }
            } else {
                fragment = new GroupChatChooserFragment();
            }

            // The activity registers itself, so the fragment's selection arrives in
            // onChatSelected.
            fragment.setListener(this);
            ft.a(fragment);
            ft.b();
        }
    }

    @Override
    public final void onChatSelected(final String chatId, final ArrayList<String> buddies) {
        Intent intent = new Intent();
        // Returns the session id and the selected buddies under these two keys with RESULT_OK,
        // then closes.
        intent.putExtra("SESSION_ID_EXTRA", chatId);
        intent.putExtra("SELECTED_BUDDIES_EXTRA", buddies);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Creates an intent that can be used to open {@code GroupChatChooserActivity}.
     *
     * @param gotoBean current chat; for a {@link ConferenceBean} its session id and members
     *                 are passed on.
     * @return the intent to start {@code GroupChatChooserActivity}.
     */
    public static Intent createIntent(Context context, ChatBean gotoBean) {
        Intent intent = new Intent(context, GroupChatChooserActivity.class);
        // A single chat passes only its JID, and a conference passes its session id and
        // participants. Any other bean, or null, adds no extras and so leads to the blank chooser.
        if (gotoBean instanceof SingleChatBean) {
            intent.putExtra("BUDDY_JID_EXTRA", gotoBean.getId());
        } else if (gotoBean instanceof ConferenceBean) {
            intent.putExtra("SESSION_ID_EXTRA", gotoBean.getId());
            intent.putExtra("IN_CHAT_BUDDIES", ((ConferenceBean) gotoBean).getParticipants());
        }
        return intent;
    }

}
