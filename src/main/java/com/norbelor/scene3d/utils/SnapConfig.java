/*
 * A private flag, true at start, read through isEnabled.
 */
package com.norbelor.scene3d.utils;

/**
 * Whether scrolled lists settle on whole rows.
 */
public class SnapConfig {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
