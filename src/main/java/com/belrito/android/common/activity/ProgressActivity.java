/*
 * Shows a busy dialog from any context by starting this activity with an action string. The three
 * static helpers add FLAG_ACTIVITY_NEW_TASK so that contexts which are not activities can start
 * it. Every start or new intent goes through handleIntent, which shows, reuses or cancels the held
 * dialog. Cancelling the dialog, whether by the user or by the hide action, clears the field and
 * finishes the activity.
 */
package com.belrito.android.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.belrito.android.logging.Logger;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

/**
 * This activity is to show progress dialog on top queue
 */
public class ProgressActivity extends Activity {
    /**
     * String-constant used as the tag for log-message from this class.
     */
    private static final String LOG_TAG = Logger.getTag(ProgressActivity.class);

    /**
     * Progress dialog shown by this activity.
     */
    protected ProgressDialog progressDialog;

    /**
     * Shows a progress dialog with the chat room preparation message.
     *  @param context - used to start this activity.
     */
    public static void showChatProgress(Context context) {
        // The chat variant differs only in its action, which selects the room-preparation text
        // instead of the generic one.
        Intent intent = new Intent(context, ProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.belrito.android.common.activity.ACTION_SHOW_PROGRESS_CHAT_DIALOG");
        context.startActivity(intent);
    }

    public static void showProgress(Context context) {
        Intent intent = new Intent(context, ProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.belrito.android.common.activity.ACTION_SHOW_PROGRESS_DIALOG");
        context.startActivity(intent);
    }

    public static void hideProgress(Context context) {
        Intent intent = new Intent(context, ProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.belrito.android.common.activity.ACTION_HIDE_PROGRESS_DIALOG");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(LOG_TAG, "ProgressActivity:onCreate");
        ClientCommonApplication.setupActivity(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(LOG_TAG, "ProgressActivity:onNewIntent");
        // setIntent keeps getIntent in step with the latest request.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.belrito.android.common.activity.ACTION_SHOW_PROGRESS_DIALOG".equalsIgnoreCase(action)
                || "com.belrito.android.common.activity.ACTION_SHOW_PROGRESS_CHAT_DIALOG".equalsIgnoreCase(action)) {
            // An existing dialog is reused and only re-shown if hidden. A later chat request
            // therefore does not change the text of a dialog already built.
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                String message = getString(R.string.processing);
                if ("com.belrito.android.common.activity.ACTION_SHOW_PROGRESS_CHAT_DIALOG".equalsIgnoreCase(action)) {
                    message = getString(R.string.preparing_room);
                }
                // The dialog is indeterminate and cancellable: a back press cancels it, which runs
                // the listener below.
                progressDialog = ProgressDialog.show(this, "", message, true, true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Clearing the field first means onDestroy finds no dialog left to
                        // dismiss.
                        progressDialog = null;
                        finish();
                    }
                });
            }
        } else if ("com.belrito.android.common.activity.ACTION_HIDE_PROGRESS_DIALOG".equalsIgnoreCase(action)) {
            if (progressDialog != null) {
                // Hiding uses cancel rather than dismiss so the cancel listener clears the field
                // and finishes the activity. With no dialog held, for example when a hide reaches
                // a fresh instance, the activity just finishes.
                progressDialog.cancel();
            } else {
                finish();
            }
        } else {
            /// finish the activity for unknown action
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug(LOG_TAG, "ProgressActivity:onDestroy");
        // Dismisses a dialog that is still showing, so it does not outlive the activity when the
        // activity ends some other way.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
