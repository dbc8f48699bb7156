package com.belrito.android.common.util;

/**
 * The application's notifications.
 */
public class NotificationHandler {
    public void clearNotifications() {
    }
}
