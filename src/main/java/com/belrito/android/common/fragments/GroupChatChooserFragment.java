/*
 * Picks buddies for a group chat. Rows whose JID is already in the chat start checked. On done,
 * the checked roster positions are turned back into JIDs and passed to the listener together with
 * the session id, which is null when the choice starts from a one-to-one chat.
 */
package com.belrito.android.common.fragments;

import com.belrito.android.common.listeners.ChatSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The roster, to pick several buddies for a group chat; those already in it are checked at first.
 */
public class GroupChatChooserFragment extends RosterChoiceFragment {
    private ChatSelectionListener listener;
    private String sessionId;
    private List<String> inChatIds = List.of();

    public static GroupChatChooserFragment newInstance(String jid) {
        // A one-to-one chat has no session yet, so only that buddy starts checked.
        return newInstance(null, new ArrayList<>(List.of(jid)));
    }

    public static GroupChatChooserFragment newInstance(String sessionId, ArrayList<String> inChatIds) {
        GroupChatChooserFragment fragment = new GroupChatChooserFragment();
        fragment.sessionId = sessionId;
        fragment.inChatIds = inChatIds;
        return fragment;
    }

    public void setListener(ChatSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    boolean isChecked(int buddyId) {
        // Maps a row to its JID through the roster. For example, with roster [bob, carol, dave]
        // and inChatIds [carol, dave], rows 1 and 2 start checked.
        return inChatIds.contains(roster.get(buddyId));
    }

    @Override
    void onDone(ArrayList<Integer> buddyIds) {
        ArrayList<String> buddies = new ArrayList<>();
        for (int id : buddyIds) {
            buddies.add(roster.get(id));
        }
        listener.onChatSelected(sessionId, buddies);
    }
}
