/*
 * Binds an AppsInfo to the FolderLayout it sits in and works out the item's cell geometry from
 * that folder's side padding, top offset, cell size and icon height, together with the screen
 * width and density. Views such as FolderItemView reach getCellRect through their tag to lay
 * themselves out. The same object is the DragItem when the item is dragged.
 */
package com.norbelor.scene3d.item;

import android.graphics.RectF;

import com.gl.engine.core.Screen;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.LayoutConfig;
import com.norbelor.scene3d.drag.DragItem;
import com.norbelor.scene3d.ui.FolderLayout;

/**
 * An item of a FolderLayout; it is also the payload when the item is dragged. Cells follow the
 * folder's grid: three columns from the side padding, rows of cell size plus icon height from the
 * top offset.
 */
public class ItemHolderImpl implements ItemHolder, DragItem {
    private final AppsInfo info;
    private final FolderLayout folder;

    public ItemHolderImpl(AppsInfo info, FolderLayout folder) {
        this.info = info;
        this.folder = folder;
    }

    @Override
    public AppsInfo getInfo() {
        return info;
    }

    @Override
    public ItemInfo getItemInfo() {
        return info;
    }

    @Override
    public String getName() {
        return info.title;
    }

    /**
     * The rect, in content pixels, of the cell at position, rowOffset rows further down, spanning
     * spanX by spanY cells.
     */
    public RectF getCellRect(int position, int rowOffset, int spanX, int spanY) {
        // Example with a column count of three, width 1080, side padding 60, top offset 200 and
        // row height 300: the cell width is (1080 - 120) / 3 = 320, and position 4 falls in column
        // 1, row 1, so left = 60 + 320 = 380 and top = 200 + 300 = 500.
        int columns = FolderLayout.getColumnCount();
        float cellWidth = getCellWidth();
        float rowHeight = folder.getCellSize() + folder.getIconHeight();
        float left = folder.getSidePadding() + (position % columns) * cellWidth;
        float top = folder.getTopOffset() + (position / columns + rowOffset) * rowHeight;
        return new RectF(left, top, left + cellWidth * spanX, top + rowHeight * spanY);
    }

    private float getCellWidth() {
        return (Screen.width - folder.getSidePadding() * 2) / FolderLayout.getColumnCount();
    }

    @Override
    public float getIconSize() {
        return LayoutConfig.iconSize * Screen.density;
    }

    @Override
    public float[] getIconOffset() {
        // Centres the icon across the folder's cell width, the same width getCellRect uses, so the
        // icon stays inside its own cell.
        return new float[] { (getCellWidth() - getIconSize()) / 2, getIconTop() };
    }

    @Override
    public float getIconTop() {
        return 8 * Screen.density;
    }

    @Override
    public float getLabelSize() {
        return 12 * Screen.density;
    }

    @Override
    public int getLabelColor() {
        return 0xFFFFFFFF;
    }
}
