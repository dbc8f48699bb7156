package com.belrito.android.common.util;

import com.belrito.xmpp.android.iq.PendingGuestIQ;

/**
 * Answers the UC server about guests waiting to join the user's room.
 */
public class GuestHandler {
    public void acceptPendingGuest(PendingGuestIQ iq) {
    }

    public void declinePendingGuest(PendingGuestIQ iq) {
    }
}
