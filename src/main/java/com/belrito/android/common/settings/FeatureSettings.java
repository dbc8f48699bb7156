package com.belrito.android.common.settings;

/**
 * Features switched on or off for this build.
 */
public final class FeatureSettings {
    /** The application refuses to start on a rooted device. */
    public static final boolean BLOCK_ROOTED_DEVICES = true;
}
