/*
 * Lets a ReorderHelper read the list's slot count, cell size and the slot under a point, and
 * report each item's shift and the final drop back to the list.
 */
package com.norbelor.launcher.widget.scroll.reorder;

/**
 * The list a ReorderHelper reorders: its slots, their positions, and the moves it shows.
 */
public interface ReorderCallback {
    /**
     * Read by startDrag to size the slot table.
     */
    int getSlotCount();

    /**
     * Puts a cell's width and height (pixels) into result.
     */
    void measureCell(float[] result);

    /**
     * The slot under the point, or -1.
     */
    int getPositionAt(float x, float y);

    /**
     * The item at index moves from slot start to slot targetPos.
     */
    void onReorderMove(int index, int start, int targetPos);

    /**
     * The dragged item, taken from slot start, is dropped at slot target.
     */
    void onReorderDrop(int start, int target);
}
