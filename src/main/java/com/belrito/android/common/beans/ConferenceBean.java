package com.belrito.android.common.beans;

import java.util.ArrayList;

/**
 * A group chat; its id is the session id.
 */
public class ConferenceBean extends ChatBean {
    private final ArrayList<String> participants;

    public ConferenceBean(String sessionId, ArrayList<String> participants) {
        super(sessionId);
        this.participants = participants;
    }

    public ArrayList<String> getParticipants() {
        return participants;
    }
}
