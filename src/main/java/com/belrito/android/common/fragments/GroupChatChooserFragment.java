package com.belrito.android.common.fragments;

import android.app.Fragment;

import com.belrito.android.common.listeners.ChatSelectionListener;

import java.util.ArrayList;

/**
 * The roster, to pick several buddies for a group chat.
 */
public class GroupChatChooserFragment extends Fragment {
    public static GroupChatChooserFragment newInstance(final String jid) {
        return new GroupChatChooserFragment();
    }

    public static GroupChatChooserFragment newInstance(final String sessionId, final ArrayList<String> inChatIds) {
        return new GroupChatChooserFragment();
    }

    public void setListener(final ChatSelectionListener listener) {
    }
}
