/*
 * Edits a contact group on top of the shared roster chooser. A groupId of -1 means a new group;
 * otherwise the group's stored name is loaded, and the given buddy ids start checked. On done, a
 * blank name shows a toast and the screen stays open. Otherwise the group is saved with the
 * checked buddy ids and the activity closes.
 */
package com.belrito.android.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.smartconnect.communicator.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a contact group, or shows one to change it: its name and the roster with its members checked.
 */
public class ContactGroupFragment extends RosterChoiceFragment {
    /**
     * -1 marks a new group; only ids of 0 and up load a name in onCreateView.
     */
    private int groupId = -1;
    private List<Integer> memberIds = new ArrayList<>();
    private EditText name;

    public ContactGroupFragment() {
    }

    public ContactGroupFragment(int groupId, ArrayList<Integer> memberIds) {
        this.groupId = groupId;
        this.memberIds = memberIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_group, container, false);
        name = view.findViewById(R.id.group_name);
        if (groupId >= 0) {
            name.setText(connection.getGroupName(groupId));
        }
        return view;
    }

    @Override
    boolean isChecked(int buddyId) {
        return memberIds.contains(buddyId);
    }

    @Override
    void onDone(ArrayList<Integer> buddyIds) {
        // Trimmed, so a name of only spaces counts as empty.
        String groupName = name.getText().toString().trim();
        if (groupName.isEmpty()) {
            Toast.makeText(getActivity(), R.string.group_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        connection.saveGroup(groupId, groupName, buddyIds);
        getActivity().finish();
    }
}
