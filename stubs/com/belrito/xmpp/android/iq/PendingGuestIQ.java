package com.belrito.xmpp.android.iq;

import java.io.Serializable;

/**
 * Stand-in for the UC server's announcement of a guest waiting to join the user's room.
 */
public class PendingGuestIQ implements Serializable {
    private final String guest;

    public PendingGuestIQ(String guest) {
        this.guest = guest;
    }

    public String getGuest() {
        return guest;
    }
}
