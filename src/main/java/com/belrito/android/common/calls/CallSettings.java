/*
 * Answers XSI server version checks from the number before the first dot. For example, "22.0"
 * gives 22, which is above both 20 and 21; "21.0" is above 20 only.
 */
package com.belrito.android.common.calls;

import org.belrito.common.application.ClientCommonApplication;

/**
 * Call settings that depend on the XSI server's version.
 */
public final class CallSettings {
    private static final CallSettings INSTANCE = new CallSettings();

    public static CallSettings getInstance() {
        return INSTANCE;
    }

    public boolean isBroadWorksVersionAbove20() {
        return majorVersion() > 20;
    }

    public boolean isBroadWorksVersionAbove21() {
        return majorVersion() > 21;
    }

    private static int majorVersion() {
        // Read again on every call; a version that does not start with digits makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(ClientCommonApplication.getInstance().getXsiManager().getServerVersion().split("\\.")[0]);
    }
}
