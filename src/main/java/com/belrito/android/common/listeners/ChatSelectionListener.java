package com.belrito.android.common.listeners;

import java.util.ArrayList;

/**
 * Told of the buddies picked for a group chat.
 */
public interface ChatSelectionListener {
    /** @param chatId the conference's session id, or null for a new chat. */
    void onChatSelected(String chatId, ArrayList<String> buddies);
}
