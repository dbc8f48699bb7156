package com.belrito.xmpp.android;

import com.belrito.xmpp.android.iq.PendingGuestIQ;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UC (XMPP) server and the connection to it, in memory: tests and runs provision it through
 * its own calls.
 */
public class XmppConnection {
    /** Told of what the server sends on its own. */
    public interface Listener {
        void connectionLost();

        void pendingGuest(PendingGuestIQ iq);
    }

    private final Map<String, String> accounts = new HashMap<>();
    /** Guests of the user's room: null while waiting, then whether they were let in. */
    private final Map<String, Boolean> guests = new HashMap<>();
    private Listener listener;
    private volatile String user;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    /**
     * @return false when the server refuses the user name or password.
     */
    public synchronized boolean login(String user, String password) {
        if (!password.equals(accounts.get(user))) {
            return false;
        }
        this.user = user;
        return true;
    }

    public void logout() {
        user = null;
    }

    public boolean isConnected() {
        return user != null;
    }

    /** The server drops the connection. */
    public void dropConnection() {
        user = null;
        listener.connectionLost();
    }

    /** A guest asks to join the user's room. */
    public void announceGuest(String guest) {
        guests.put(guest, null);
        listener.pendingGuest(new PendingGuestIQ(guest));
    }

    public void answerGuest(PendingGuestIQ iq, boolean accept) {
        guests.put(iq.getGuest(), accept);
    }

    public Boolean isGuestAdmitted(String guest) {
        return guests.get(guest);
    }
}
