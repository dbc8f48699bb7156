package com.belrito.android.common.settings;

/**
 * Features switched on or off for this build.
 */
public final class FeatureSettings {
    public static final boolean BLOCK_ROOTED_DEVICES = true;
}
