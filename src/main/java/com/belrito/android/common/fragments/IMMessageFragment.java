package com.belrito.android.common.fragments;

import android.app.Fragment;

/**
 * Edits and publishes the user's IM status message.
 */
public class IMMessageFragment extends Fragment {
    public static IMMessageFragment newInstance(String title, String status) {
        return new IMMessageFragment();
    }
}
