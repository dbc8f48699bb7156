package com.belrito.android.common.fragments;

import android.app.Fragment;

import java.util.ArrayList;

/**
 * Creates a contact group, or shows one to change it.
 */
public class ContactGroupFragment extends Fragment {
    public ContactGroupFragment() {
    }

    public ContactGroupFragment(int groupId, ArrayList<Integer> memberIds) {
    }
}
