package com.belrito.android.common.calls;

/**
 * Call settings that depend on the XSI server.
 */
public final class CallSettings {
    private static final CallSettings INSTANCE = new CallSettings();

    public static CallSettings getInstance() {
        return INSTANCE;
    }

    public boolean isBroadWorksVersionAbove20() {
        return false;
    }

    public boolean isBroadWorksVersionAbove21() {
        return false;
    }
}
