package com.belrito.xmpp.android;

import com.belrito.xmpp.android.iq.PendingGuestIQ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UC (XMPP) server and the connection to it, in memory: tests and runs provision it through
 * its own calls.
 */
public class XmppConnection {
    public interface Listener {
        void connectionLost();

        void pendingGuest(PendingGuestIQ iq);
    }

    private final Map<String, String> accounts = new HashMap<>();
    /** Guest: null while waiting, then whether let in. */
    private final Map<String, Boolean> guests = new HashMap<>();
    /** A buddy's or group's id is its place here. */
    private final List<String> roster = new ArrayList<>();
    private final List<String> groupNames = new ArrayList<>();
    private final List<List<Integer>> groupMembers = new ArrayList<>();
    private Listener listener;
    private volatile String user;
    private String presenceStatus = "";

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addAccount(String user, String password) {
        accounts.put(user, password);
    }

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

    public void dropConnection() {
        user = null;
        listener.connectionLost();
    }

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

    public String getPresenceStatus() {
        return presenceStatus;
    }

    public void setPresenceStatus(String status) {
        presenceStatus = status;
    }

    public void addBuddy(String jid) {
        roster.add(jid);
    }

    public List<String> getRoster() {
        return roster;
    }

    /** @param id -1 for a new group. */
    public void saveGroup(int id, String name, List<Integer> memberIds) {
        if (id < 0) {
            groupNames.add(name);
            groupMembers.add(memberIds);
        } else {
            groupNames.set(id, name);
            groupMembers.set(id, memberIds);
        }
    }

    public String getGroupName(int id) {
        return groupNames.get(id);
    }

    public List<Integer> getGroupMembers(int id) {
        return groupMembers.get(id);
    }
}
