/*
 * Gives a dragged payload a way to reach the launcher item it stands for.
 */
package com.norbelor.scene3d.drag;

import com.norbelor.scene3d.ItemInfo;

/**
 * A drag payload that stands for a launcher item.
 */
public interface DragItem {
    ItemInfo getItemInfo();
}
