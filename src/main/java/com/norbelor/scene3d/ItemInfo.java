/*
 * A plain record of one item's database row: its id, container, screen, cell, span, type and
 * title.
 */
package com.norbelor.scene3d;

/**
 * One item of the launcher database: where it sits (container, screen, cell, span) and what it
 * is (itemType: 0 app, 2 folder, 4 and 5 widgets).
 */
public class ItemInfo {
    /**
     * Stays -1 until LauncherModel.updateItem inserts a row and stores the row's id here.
     */
    public long id = -1;
    /** -100 is the desktop; a folder's id for its contents. */
    public long container = -100;
    public int screen;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
    public int itemType;
    public String title;
}
