/*
 * Describes an item as a folder draws it: the info behind it plus the size, placement and colour
 * of its icon and label, all in pixels.
 */
package com.norbelor.scene3d.item;

import com.norbelor.scene3d.AppsInfo;

/**
 * An item shown in a folder: its info and how its icon and label are drawn there (pixels).
 */
public interface ItemHolder {
    AppsInfo getInfo();

    String getName();

    float getIconSize();

    /**
     * The icon's x and y inside the item's cell.
     */
    float[] getIconOffset();

    float getIconTop();

    float getLabelSize();

    int getLabelColor();
}
