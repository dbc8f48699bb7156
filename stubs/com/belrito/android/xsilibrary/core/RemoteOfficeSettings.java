package com.belrito.android.xsilibrary.core;

/**
 * Stand-in for the XSI library's Remote Office settings.
 */
public class RemoteOfficeSettings {
    private boolean enabled;

    public RemoteOfficeSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
