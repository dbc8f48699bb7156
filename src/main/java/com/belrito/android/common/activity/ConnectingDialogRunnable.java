/*
 * Replaces any progress dialog held by MainActivity with a non-cancellable connecting dialog,
 * stored in its connectDialog field. It builds and shows a dialog, so it must run on the main
 * thread.
 */
package com.belrito.android.common.activity;

import android.app.ProgressDialog;

import com.smartconnect.communicator.android.R;

final class ConnectingDialogRunnable implements Runnable {
    final MainActivity activity;

    ConnectingDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dismissProgressDialogs();
        this.activity.connectDialog = new ProgressDialog(this.activity);
        this.activity.connectDialog.setCancelable(false);
        this.activity.connectDialog.setMessage(this.activity.getString(R.string.connecting));
        this.activity.connectDialog.show();
    }
}
