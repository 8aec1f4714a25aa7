/*
 * Places a desktop item's icon and label inside a cell that is the screen width split into
 * LayoutConfig.columns, with sizes scaled by screen density. It also hands out its info when the
 * item is dragged.
 */
package com.norbelor.scene3d.layout;

import com.gl.engine.core.Screen;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.LayoutConfig;
import com.norbelor.scene3d.SceneItem;
import com.norbelor.scene3d.drag.DragItem;

/**
 * An item placed in a desktop cell, and where its icon and label sit in the cell (pixels).
 */
public class ItemLayout implements SceneItem, DragItem {
    private final ItemInfo info;

    public ItemLayout(ItemInfo info) {
        this.info = info;
    }

    @Override
    public ItemInfo getItemInfo() {
        return info;
    }

    public float getCellWidth() {
        return (float) Screen.width / LayoutConfig.columns;
    }

    public float getIconSize() {
        return LayoutConfig.iconSize * Screen.density;
    }

    /**
     * The icon's x and y inside the cell; the icon is centred across the cell.
     */
    public float[] getIconPosition() {
        return new float[] { (getCellWidth() - getIconSize()) / 2, getIconY() };
    }

    public float getIconY() {
        return 8 * Screen.density;
    }

    public float getLabelTop() {
        // The label starts 4 density units below the icon's bottom edge. With density 2 and an
        // iconSize of 48, that is 16 + 96 + 8 = 120 pixels from the cell top.
        return getIconY() + getIconSize() + 4 * Screen.density;
    }

    public float getLabelWidth() {
        return getCellWidth();
    }
}
