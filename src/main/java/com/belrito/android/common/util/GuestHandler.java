package com.belrito.android.common.util;

import com.belrito.xmpp.android.XmppConnection;
import com.belrito.xmpp.android.iq.PendingGuestIQ;

/**
 * Guests waiting to join the user's room: shown as a notification, answered to the UC server.
 */
public class GuestHandler {
    private final XmppConnection connection;
    private final NotificationHandler notificationHandler;

    public GuestHandler(XmppConnection connection, NotificationHandler notificationHandler) {
        this.connection = connection;
        this.notificationHandler = notificationHandler;
    }

    public void onPendingGuest(PendingGuestIQ iq) {
        notificationHandler.showPendingGuest(iq);
    }

    public void acceptPendingGuest(PendingGuestIQ iq) {
        connection.answerGuest(iq, true);
    }

    public void declinePendingGuest(PendingGuestIQ iq) {
        connection.answerGuest(iq, false);
    }
}
