/*
 * Orders item accessors by their node's screen, then cellY, then cellX, which gives page order,
 * then row, then column. Equal positions compare as 0.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.scene3d.SceneNode;
import com.norbelor.scene3d.model.ItemAccessor;

import java.util.Comparator;

/**
 * 模型比较器
 */
class ItemComparator implements Comparator {

    ItemComparator(FolderWheel wheel) {
        owner = wheel;
    }

    @Override
    public int compare(Object accessor1, Object accessor2) {
        return compareItems((ItemAccessor) accessor1, (ItemAccessor) accessor2);
    }

    public int compareItems(ItemAccessor accessor1, ItemAccessor accessor2) {
        SceneNode item1 = accessor1.getInfo();
        SceneNode item2 = accessor2.getInfo();
        // Each key is compared by subtraction. For example, nodes on the same screen with cellY 1
        // and 2 give -1, so the first sorts earlier.
        return item1.screen != item2.screen ? item1.screen - item2.screen : (item1.cellY != item2.cellY ? item1.cellY - item2.cellY :
                (item1.cellX != item2.cellX ? item1.cellX - item2.cellX : 0));
    }

    final FolderWheel owner;
}
