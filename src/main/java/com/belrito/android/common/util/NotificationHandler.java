/*
 * Posts the application's notifications on one channel, which the constructor creates. There are
 * two kinds: a pending-guest notice with accept and decline actions, and an ongoing signed-in
 * notice. Each tap or action opens LauncherActivity with an action string and the guest request as
 * an extra. clearNotifications removes all of them.
 */
package com.belrito.android.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belrito.android.common.activity.LauncherActivity;
import com.belrito.xmpp.android.iq.PendingGuestIQ;
import com.smartconnect.communicator.android.R;

/**
 * The application's notifications; each opens {@link LauncherActivity}.
 */
public class NotificationHandler {
    private static final String CHANNEL = "communicator";
    private static final int SIGNED_IN_ID = 1;

    private final Context context;
    private final NotificationManager manager;

    public NotificationHandler(Context context) {
        this.context = context;
        manager = context.getSystemService(NotificationManager.class);
        // Notification channels need API 26, the level isPlatformSupported requires.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
    }

    private Notification.Builder builder(String text) {
        return new Notification.Builder(context, CHANNEL).setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(text);
    }

    /**
     * Pending intents are told apart by request code and intent action. The accept and decline
     * intents share the guest's code but differ in action, so they stay separate.
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
     */
    private PendingIntent launcher(int requestCode, String action, PendingGuestIQ iq) {
        Intent intent = new Intent(context, LauncherActivity.class).setAction(action)
                .putExtra("EXTRA_PENDING_GUEST_IQ", iq);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void showPendingGuest(PendingGuestIQ iq) {
        // The guest's hash serves as both notification id and request code, so a new notice for
        // the same guest replaces the earlier one.
        int id = iq.getGuest().hashCode();
        manager.notify(id, builder(context.getString(R.string.pending_guest, iq.getGuest()))
                .addAction(0, context.getString(R.string.accept), launcher(id, "ACTION_ACCEPT_PENDING_GUEST", iq))
                .addAction(0, context.getString(R.string.decline), launcher(id, "ACTION_DECLINE_PENDING_GUEST", iq))
                .build());
    }

    public void showSignedIn() {
        // Ongoing, so the user cannot swipe it away; its content intent carries no action and no
        // guest.
        manager.notify(SIGNED_IN_ID, builder(context.getString(R.string.signed_in)).setOngoing(true)
                .setContentIntent(launcher(0, null, null)).build());
    }

    public void clearNotifications() {
        manager.cancelAll();
    }
}
