/*
 * Builds and shows the sign-out confirmation dialog for MainActivity. It works from a snapshot of
 * whether three call services (anywhere, mobility, remote office) are enabled, plus their settings
 * objects. run first hides the progress activity, then picks a message naming the enabled services
 * and wires the buttons. With no service enabled the dialog is a plain confirm/cancel for
 * sign-out. Otherwise the user can turn those services on from a worker thread before signing out,
 * sign out directly, or cancel. It creates and shows a dialog, so it must run on the main thread.
 */
package com.belrito.android.common.activity;

import android.content.DialogInterface;

import com.belrito.android.logging.Logger;
import com.belrito.android.xsilibrary.XsiManager;
import com.belrito.android.xsilibrary.core.BroadWorksAnywhereSettings;
import com.belrito.android.xsilibrary.core.MobilitySettings;
import com.belrito.android.xsilibrary.core.RemoteOfficeData;
import com.belrito.android.xsilibrary.core.RemoteOfficeSettings;
import com.belrito.android.xsilibrary.exception.XsiException;
import com.belrito.android.common.calls.CallSettings;
import com.smartconnect.communicator.android.R;

import org.belrito.common.application.ClientCommonApplication;

final class ExitConfirmRunnable implements Runnable {
    /**
     * The three flags decide both the dialog text and which settings the confirm action sends.
     * Each settings object is dereferenced only inside a check of a flag, so an unused one is
     * never read.
     */
    final boolean broadWorksAnywhereEnabled;
    final BroadWorksAnywhereSettings broadWorksAnywhereSettings;
    final boolean mobilityEnabled;
    final MobilitySettings mobilitySettings;
    final RemoteOfficeSettings remoteOfficeSettings;
    final boolean remoteOfficeEnabled;
    final RemoteOfficeData remoteOfficeData;
    /**
     * Owning activity: it supplies the strings, serves as the dialog context, is checked for
     * finishing and is the sign-out target.
     */
    final MainActivity activity;

    ExitConfirmRunnable(MainActivity activity, boolean broadWorksAnywhereEnabled,
            boolean mobilityEnabled,
            boolean remoteOfficeEnabled, BroadWorksAnywhereSettings
            broadWorksAnywhereSettings, MobilitySettings mobilitySettings, RemoteOfficeSettings
            remoteOfficeSettings, RemoteOfficeData remoteOfficeData) {
        this.activity = activity;
        this.broadWorksAnywhereEnabled = broadWorksAnywhereEnabled;
        this.mobilityEnabled = mobilityEnabled;
        this.remoteOfficeEnabled = remoteOfficeEnabled;
        this.broadWorksAnywhereSettings = broadWorksAnywhereSettings;
        this.mobilitySettings = mobilitySettings;
        this.remoteOfficeSettings = remoteOfficeSettings;
        this.remoteOfficeData = remoteOfficeData;
    }

    /**
     * hideProgress starts ProgressActivity with the hide action; if that activity holds no dialog,
     * the started instance simply finishes.
     */
    @Override
    public final void run() {
        /// remove the progress view before the alert dialog pops up
        ProgressActivity.hideProgress(this.activity);

        // The message is chosen from the most specific case down: all three services, then each
        // pair, then each single service, then the plain exit text. For example, mobility and
        // remote office on with anywhere off lands in the fourth branch and fills both
        // placeholders of the two-service template.
        StringBuilder exitconfirm = new StringBuilder();
        if (this.broadWorksAnywhereEnabled && this.mobilityEnabled && this
                .remoteOfficeEnabled) {
            try {
                // Each formatted lookup sits in a try. If formatting with the service names
                // throws, the same template is appended unformatted so the dialog still has text.
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_all,
                        this.activity.getString(R.string.callsettings_broadworks_anywhere),
                        this.activity.getString(R.string.mobility_enabled),
                        this.activity.getString(R.string.callsettings_remote_office)));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_all));
            }
        } else if (this.broadWorksAnywhereEnabled && this.mobilityEnabled) {
            try {
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_both,
                        this.activity.getString(R.string.callsettings_broadworks_anywhere),
                        this.activity.getString(R.string.mobility_enabled)));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_both));
            }
        } else if (this.broadWorksAnywhereEnabled && this.remoteOfficeEnabled) {
            try {
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_both,
                        this.activity.getString(R.string.callsettings_broadworks_anywhere),
                        this.activity.getString(R.string.callsettings_remote_office)));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_both));
            }
        } else if (this.mobilityEnabled && this.remoteOfficeEnabled) {
            try {
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_both,
                        this.activity.getString(R.string.mobility_enabled),
                        this.activity.getString(R.string.callsettings_remote_office)));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_both));
            }
        } else if (this.broadWorksAnywhereEnabled) {
            try {
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_one,
                        this.activity.getString(R.string.callsettings_broadworks_anywhere)
                ));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_one));
            }
        } else if (this.mobilityEnabled) {
            try {
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_one,
                        this.activity.getString(R.string.mobility_enabled)));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_one));
            }
        } else if (this.remoteOfficeEnabled) {
            try {
                exitconfirm.append(this.activity.getString(R.string
                                .push_notification_logout_enable_one,
                        this.activity.getString(R.string.callsettings_remote_office)));
            } catch (Exception e) {
                exitconfirm.append(this.activity.getString(R.string
                        .push_notification_logout_enable_one));
            }
        } else {
            exitconfirm.append(this.activity.getString(R.string.exitconfirm));
        }

        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this
                .activity);
        // Plain sign-out action, shared by both layouts: it is the confirm button when nothing is
        // enabled and the decline button otherwise.
        DialogInterface.OnClickListener onClickLogout = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                MainActivity.signOut(ExitConfirmRunnable.this.activity);
            }
        };
        // No service enabled means there is nothing to offer, so the dialog has only confirm and
        // cancel. Cancel has no listener and just closes the dialog.
        if (!this.broadWorksAnywhereEnabled && !this.mobilityEnabled && !this
                .remoteOfficeEnabled) {
            builder.setPositiveButton(R.string.call_ok,
                    onClickLogout).setNegativeButton(R.string.call_cancel, null);
        } else {
            DialogInterface.OnClickListener onClickEnablePN = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int id) {
                    // The updates run on a new thread and the dialog is dismissed straight after
                    // start. Sign-out therefore happens off the main thread, after the update
                    // calls have finished.
                    new Thread() {
                        @Override
                        public void run() {
                            XsiManager xsiManager = ClientCommonApplication.getInstance().getXsiManager();
                            // Each service update has its own try, so a failure there is logged
                            // and the later updates and the sign-out still run.
                            if (ExitConfirmRunnable.this.broadWorksAnywhereEnabled) {
                                try {
                                    ExitConfirmRunnable.this.broadWorksAnywhereSettings.setEnabled(true);
                                    xsiManager.updateBroadWorksAnywhereSettings(ExitConfirmRunnable.this
                                            .broadWorksAnywhereSettings.getPhoneNumber(),
                                            ExitConfirmRunnable.this
                                                    .broadWorksAnywhereSettings);
                                } catch (Exception e) {
                                    Logger.error(
                                            MainActivity.LOG_TAG,
                                            "",
                                            e);
                                }
                            }
                            if (ExitConfirmRunnable.this.mobilityEnabled) {
                                try {
                                    // When the version check above 21 passes, mobility is switched
                                    // on through the mobile identity in the snapshot; other
                                    // versions take the second path.
                                    if (CallSettings.getInstance()
                                            .isBroadWorksVersionAbove21()) {
                                        xsiManager.setMobilityActive(ExitConfirmRunnable
                                                        .this.mobilitySettings.getMobileIdentity(),
                                                true);
                                    } else {
                                        ExitConfirmRunnable.this.remoteOfficeSettings.setEnabled(true);
                                        xsiManager
                                                .updateRemoteOfficeSettings(ExitConfirmRunnable
                                                                .this.remoteOfficeSettings,
                                                        CallSettings.getInstance()
                                                                .isBroadWorksVersionAbove20());
                                    }
                                } catch (Exception e) {
                                    Logger.error(
                                            MainActivity.LOG_TAG,
                                            "",
                                            e);
                                }
                            }
                            if (ExitConfirmRunnable.this.remoteOfficeEnabled) {
                                try {
                                    // A new data object is sent, with the enabled flag true and
                                    // the snapshot's number, country code and extension. The held
                                    // snapshot itself is left unchanged.
                                    RemoteOfficeData enabledDataSet = new RemoteOfficeData(true,
                                            ExitConfirmRunnable.this.remoteOfficeData.getNumber(),
                                            ExitConfirmRunnable.this.remoteOfficeData.getCountryCode(),
                                            ExitConfirmRunnable.this.remoteOfficeData.getExtension());
                                    // Only XsiException is caught around this call, while the two
                                    // blocks above catch any Exception.
                                    xsiManager.updateRemoteOfficeData(205,
                                            enabledDataSet);
                                } catch (XsiException e) {
                                    Logger.error(MainActivity.LOG_TAG,
                                            "Can't handle remote office data",
                                            e);
                                }
                            }
                            // Sign-out runs on this worker thread once the update calls above have
                            // returned or been logged.
                            MainActivity.signOut(ExitConfirmRunnable.this.activity);
                        }
                    }
                            .start();
                    dialog.dismiss();
                }
            };
            // With services enabled there are three buttons. Confirm turns them on and then signs
            // out, deny signs out leaving them as they are, and the neutral button only closes the
            // dialog.
            builder.setPositiveButton(R.string.push_notification_enable_confirm,
                    onClickEnablePN).setNegativeButton(R.string.push_notification_enable_deny,
                    onClickLogout).setNeutralButton(R.string.call_cancel,
                    null);
        }
        // Title and message are set after the branches so both button layouts share them.
        builder.setMessage(exitconfirm.toString()).setTitle(R.string.signout);

        // Showing a dialog for a finishing activity can fail for lack of a valid window. In that
        // case nothing is shown and no sign-out is offered.
        if (!this.activity.isFinishing()) {
            builder.create().show();
        }
    }
}
