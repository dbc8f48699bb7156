package com.belrito.android.xsilibrary.core;

/**
 * Stand-in for the XSI library's Anywhere settings of one phone number.
 */
public class BroadWorksAnywhereSettings {
    private final String phoneNumber;
    private boolean enabled;

    public BroadWorksAnywhereSettings(String phoneNumber, boolean enabled) {
        this.phoneNumber = phoneNumber;
        this.enabled = enabled;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
