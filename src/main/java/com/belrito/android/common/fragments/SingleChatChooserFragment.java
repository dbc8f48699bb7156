package com.belrito.android.common.fragments;

import android.app.Fragment;

import com.belrito.android.common.listeners.BuddySelectionListener;

/**
 * The roster, to pick a buddy for a one-to-one chat.
 */
public class SingleChatChooserFragment extends Fragment {
    public void setListener(BuddySelectionListener listener) {
    }
}
