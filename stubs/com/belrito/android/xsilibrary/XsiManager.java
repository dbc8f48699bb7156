package com.belrito.android.xsilibrary;

import com.belrito.android.xsilibrary.core.BroadWorksAnywhereSettings;
import com.belrito.android.xsilibrary.core.RemoteOfficeData;
import com.belrito.android.xsilibrary.core.RemoteOfficeSettings;
import com.belrito.android.xsilibrary.exception.XsiException;

/**
 * Stand-in for the XSI library and its call-settings server.
 */
public class XsiManager {
    public void updateBroadWorksAnywhereSettings(final String phoneNumber, final BroadWorksAnywhereSettings settings) {
    }

    public void setMobilityActive(final String mobileIdentity, final boolean active) {
    }

    public void updateRemoteOfficeSettings(final RemoteOfficeSettings settings, final boolean above20) {
    }

    public void updateRemoteOfficeData(final int id, final RemoteOfficeData data) throws XsiException {
    }
}
