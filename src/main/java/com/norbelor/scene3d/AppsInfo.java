/*
 * Adds folder placement to an ItemInfo: the grid cell, the saved rank, a notification flag and
 * launch extras. Apps, folders and widgets all extend it, so LauncherModel can write their rank as
 * one type.
 */
package com.norbelor.scene3d;

import android.os.Bundle;

/**
 * An item that can sit in a folder: its place in the folder's grid (cellIndex) and its saved
 * order there (rank).
 */
public class AppsInfo extends ItemInfo {
    public int cellIndex;
    public int rank;
    public boolean showNotification;
    /** Extras handed on to the launch of the item. */
    public Bundle extra;

    public AppsInfo() {
    }

    /**
     * Sets every placement field except cellY, rank and title, which keep their defaults.
     */
    public AppsInfo(long id, long container, int screen, int cellX, int cellIndex, int itemType,
            int spanX, int spanY) {
        this.id = id;
        this.container = container;
        this.screen = screen;
        this.cellX = cellX;
        this.cellIndex = cellIndex;
        this.itemType = itemType;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
