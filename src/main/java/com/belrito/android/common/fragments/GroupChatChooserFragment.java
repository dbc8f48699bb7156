package com.belrito.android.common.fragments;

import android.app.Fragment;

import com.belrito.android.common.listeners.ChatSelectionListener;

import java.util.ArrayList;

/**
 * The roster, to pick several buddies for a group chat.
 */
public class GroupChatChooserFragment extends Fragment {
    public static GroupChatChooserFragment newInstance(String jid) {
        return new GroupChatChooserFragment();
    }

    public static GroupChatChooserFragment newInstance(String sessionId, ArrayList<String> inChatIds) {
        return new GroupChatChooserFragment();
    }

    public void setListener(ChatSelectionListener listener) {
    }
}
