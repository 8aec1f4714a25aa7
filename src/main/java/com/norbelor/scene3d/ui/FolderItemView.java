/*
 * Places each folder icon view in its grid cell whenever its changes are applied, using the
 * ItemHolderImpl in its tag. Layout comes before the parent's applyChanges, so the parent works
 * with the new bounds. Views tagged with anything else keep their bounds.
 */
package com.norbelor.scene3d.ui;

import android.graphics.RectF;

import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.icon.GLNotifyIconView;
import com.norbelor.scene3d.item.ItemHolderImpl;

/**
 * An item's icon in a FolderLayout, able to show a badge. It sits in the cell of its item's
 * cellIndex.
 */
class FolderItemView extends GLNotifyIconView {
    FolderItemView(FolderLayout parent, FolderLayout folder) {
        super(parent);
    }

    @Override
    public void applyChanges() {
        placeInCell(this);
        super.applyChanges();
    }

    /**
     * Lays the view out on the cell of the ItemHolderImpl it is tagged with.
     */
    static void placeInCell(GLView view) {
        if (view.getTag() instanceof ItemHolderImpl) {
            ItemHolderImpl holder = (ItemHolderImpl) view.getTag();
            // Row offset 0 and a 1 by 1 span give exactly the one cell at the item's own index.
            RectF cell = holder.getCellRect(holder.getInfo().cellIndex, 0, 1, 1);
            view.layout(cell.left, cell.top, cell.width(), cell.height());
        }
    }
}
