package com.belrito.android.xsilibrary;

import com.belrito.android.xsilibrary.core.BroadWorksAnywhereSettings;
import com.belrito.android.xsilibrary.core.MobilitySettings;
import com.belrito.android.xsilibrary.core.RemoteOfficeData;
import com.belrito.android.xsilibrary.core.RemoteOfficeSettings;
import com.belrito.android.xsilibrary.exception.XsiException;

/**
 * Stand-in for the XSI library and its call-settings server: the signed-in user's services, in memory. A getter
 * answers null where the user lacks the service; the update calls provision it, except the Remote Office data.
 */
public class XsiManager {
    private String serverVersion = "21.0";
    private String anywhereNumber;
    private boolean anywhereEnabled;
    private String mobileIdentity;
    private boolean mobilityActive;
    private Boolean remoteOfficeEnabled;
    private RemoteOfficeData remoteOffice = new RemoteOfficeData(false, null, null, null);

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public BroadWorksAnywhereSettings getBroadWorksAnywhereSettings() {
        return anywhereNumber == null ? null : new BroadWorksAnywhereSettings(anywhereNumber, anywhereEnabled);
    }

    public void updateBroadWorksAnywhereSettings(String phoneNumber, BroadWorksAnywhereSettings settings) {
        anywhereNumber = phoneNumber;
        anywhereEnabled = settings.isEnabled();
    }

    public MobilitySettings getMobilitySettings() {
        return mobileIdentity == null ? null : new MobilitySettings(mobileIdentity, mobilityActive);
    }

    public void setMobilityActive(String mobileIdentity, boolean active) {
        this.mobileIdentity = mobileIdentity;
        mobilityActive = active;
    }

    public RemoteOfficeSettings getRemoteOfficeSettings() {
        return remoteOfficeEnabled == null ? null : new RemoteOfficeSettings(remoteOfficeEnabled);
    }

    public void updateRemoteOfficeSettings(RemoteOfficeSettings settings, boolean above20) {
        remoteOfficeEnabled = settings.isEnabled();
    }

    public RemoteOfficeData getRemoteOfficeData() {
        return remoteOfficeEnabled == null ? null : new RemoteOfficeData(remoteOfficeEnabled, remoteOffice.getNumber(),
                remoteOffice.getCountryCode(), remoteOffice.getExtension());
    }

    public void updateRemoteOfficeData(int id, RemoteOfficeData data) throws XsiException {
        if (remoteOfficeEnabled == null) {
            throw new XsiException("The user has no Remote Office");
        }
        remoteOfficeEnabled = data.isEnabled();
        remoteOffice = data;
    }
}
