package com.belrito.android.common.fragments;

import android.app.Fragment;

/**
 * Edits and publishes the user's IM status message.
 */
public class IMMessageFragment extends Fragment {
    public static IMMessageFragment newInstance(final String title, final String status) {
        return new IMMessageFragment();
    }
}
