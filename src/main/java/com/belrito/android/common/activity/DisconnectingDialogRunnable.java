/*
 * Counterpart of the connecting runnable. It calls the activity's dismissProgressDialogs first,
 * then shows a non-cancellable disconnecting dialog and keeps it in disconnectDialog. It must run
 * on the main thread because it creates a dialog.
 */
package com.belrito.android.common.activity;

import android.app.ProgressDialog;

import com.smartconnect.communicator.android.R;

final class DisconnectingDialogRunnable implements Runnable {
    final MainActivity activity;

    DisconnectingDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dismissProgressDialogs();
        this.activity.disconnectDialog = new ProgressDialog(this.activity);
        this.activity.disconnectDialog.setCancelable(false);
        this.activity.disconnectDialog.setMessage(this.activity.getString(R.string.disconnecting));
        this.activity.disconnectDialog.show();
    }
}
