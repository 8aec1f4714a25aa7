/*
 * A private flag, false at start, which only useAltFolderView reads in this class.
 */
package com.norbelor.scene3d.utils;

/**
 * Which variant of a view the scene draws.
 */
public class RenderConfig {
    private static boolean altFolderView = false;

    /**
     * True draws folders with AltFolderIconView.
     */
    public static boolean useAltFolderView() {
        return altFolderView;
    }
}
