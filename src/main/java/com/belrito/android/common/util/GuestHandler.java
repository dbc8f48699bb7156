package com.belrito.android.common.util;

import com.belrito.xmpp.android.iq.PendingGuestIQ;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Answers the UC server about a guest waiting to join the user's room.
 */
public class GuestHandler {
    public void acceptPendingGuest(PendingGuestIQ iq) {
        ClientCommonApplication.getInstance().getConnection().answerGuest(iq, true);
    }

    public void declinePendingGuest(PendingGuestIQ iq) {
        ClientCommonApplication.getInstance().getConnection().answerGuest(iq, false);
    }
}
