/*
 * Connects a drop area to the drag controller. Enter, over and exit follow the pointer through the
 * area, and acceptDrop answers whether this target takes the drop a DragObject describes.
 */
package com.norbelor.scene3d.drag;

import android.graphics.RectF;

/**
 * A place that takes drops of dragged items.
 */
public interface DropTarget {
    void onDrop(DragObject dragObject);

    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject, DropTarget dropTarget);

    boolean acceptDrop(DragObject dragObject);

    /**
     * The area, in screen pixels, where the target takes the pointer.
     */
    void getHitRect(RectF outRect);
}
