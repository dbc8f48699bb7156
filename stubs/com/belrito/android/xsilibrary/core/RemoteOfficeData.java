package com.belrito.android.xsilibrary.core;

/**
 * Stand-in for the XSI library's Remote Office data set.
 */
public class RemoteOfficeData {
    private final boolean enabled;
    private final String number;
    private final String countryCode;
    private final String extension;

    public RemoteOfficeData(boolean enabled, String number, String countryCode,
            String extension) {
        this.enabled = enabled;
        this.number = number;
        this.countryCode = countryCode;
        this.extension = extension;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getNumber() {
        return number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getExtension() {
        return extension;
    }
}
