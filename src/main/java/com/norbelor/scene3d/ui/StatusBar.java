/*
 * A single global flag, true at start, that any code can read or change.
 */
package com.norbelor.scene3d.ui;

/**
 * Whether the system status bar shows above the launcher.
 */
public class StatusBar {
    public static boolean shown = true;
}
