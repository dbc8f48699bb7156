/*
 * A subclass of AlertDialog.Builder that serves as the application's own builder type for alert
 * dialogs.
 */
package com.belrito.android.common.activity;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The application's alert dialogs.
 */
public final class AppAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
