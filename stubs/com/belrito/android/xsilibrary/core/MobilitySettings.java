package com.belrito.android.xsilibrary.core;

/**
 * Stand-in for the XSI library's Mobility settings.
 */
public class MobilitySettings {
    private final String mobileIdentity;
    private final boolean active;

    public MobilitySettings(String mobileIdentity, boolean active) {
        this.mobileIdentity = mobileIdentity;
        this.active = active;
    }

    public String getMobileIdentity() {
        return mobileIdentity;
    }

    public boolean isActive() {
        return active;
    }
}
