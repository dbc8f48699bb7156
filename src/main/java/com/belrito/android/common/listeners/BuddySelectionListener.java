package com.belrito.android.common.listeners;

/**
 * Told of the buddy picked for a one-to-one chat.
 */
public interface BuddySelectionListener {
    void onBuddySelected(String jid);
}
