/*
 * Static, mutable sizes read when they are used; LauncherModel scales iconSize by screen density
 * for app icons.
 */
package com.norbelor.scene3d;

/**
 * Grid sizes of the desktop and the folders, in dp.
 */
public class LayoutConfig {
    public static float cellHeight = 80;
    public static float iconSize = 48;
    public static int columns = 4;
    public static int rows = 4;
}
