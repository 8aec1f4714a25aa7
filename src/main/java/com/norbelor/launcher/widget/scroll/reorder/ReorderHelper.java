/*
 * Tracks, during one drag, which slot every item of a list shows in, and reports each shift to its
 * ReorderCallback. startDrag must come first because it builds the table. dragOver and drop then
 * look up the slot under the pointer and shift the items in between. drop or cancel ends the drag,
 * and after that dragOver is ignored until the next startDrag.
 */
package com.norbelor.launcher.widget.scroll.reorder;

/**
 * Moves the items of a list aside while one of them is dragged over it. Each item keeps the slot
 * it shows in; when the dragged item reaches a new slot, the items between its old and new slot
 * move one slot towards the old one. A cancel sends every item back to its own slot.
 */
public class ReorderHelper {
    private final ReorderCallback callback;
    /**
     * slots[i] is the slot that item i shows in now; slots[i] == i means the item is back in its
     * own slot.
     */
    private int[] slots;
    /**
     * -1 while no drag runs; every public method except startDrag returns early on it.
     */
    private int dragIndex = -1;
    private int dragSlot = -1;

    public ReorderHelper(ReorderCallback callback) {
        this.callback = callback;
    }

    /**
     * index is the dragged item's slot; it may be the extra slot of an item coming from outside.
     */
    public void startDrag(int index) {
        // An item coming from outside may have an index equal to getSlotCount. For example, count
        // 5 with index 5 gives 6 slots, so the table always covers the dragged index.
        int count = Math.max(callback.getSlotCount(), index + 1);
        slots = new int[count];
        for (int i = 0; i < count; i++) {
            slots[i] = i;
        }
        dragIndex = index;
        dragSlot = index;
    }

    public void dragOver(float x, float y) {
        if (dragIndex < 0) {
            return;
        }
        int target = callback.getPositionAt(x, y);
        if (target >= 0 && target < slots.length) {
            moveTo(target);
        }
    }

    private void moveTo(int target) {
        if (target == dragSlot) {
            return;
        }
        // Moving right pushes the items shown in (dragSlot, target] one slot left, and moving left
        // pushes those in [target, dragSlot) one slot right. For example, with dragSlot 1 and
        // target 3, the items shown at 2 and 3 go to 1 and 2.
        int step = target > dragSlot ? -1 : 1;
        for (int i = 0; i < slots.length; i++) {
            int slot = slots[i];
            boolean between = target > dragSlot ? slot > dragSlot && slot <= target
                    : slot >= target && slot < dragSlot;
            if (i != dragIndex && between) {
                slots[i] = slot + step;
                callback.onReorderMove(i, slot, slot + step);
            }
        }
        dragSlot = target;
        // Set only after the loop, so the dragged item is never counted among the items it pushes.
        slots[dragIndex] = target;
    }

    /**
     * Drops at the slot under the point; outside every slot the item stays where it was shown.
     */
    public void drop(float x, float y) {
        if (dragIndex < 0) {
            return;
        }
        // Moves to the slot under the drop point first; where there is no slot, dragSlot stays as
        // it was.
        dragOver(x, y);
        int start = dragIndex;
        // Cleared before the callback, so a dragOver or drop made from inside onReorderDrop is
        // ignored.
        dragIndex = -1;
        callback.onReorderDrop(start, dragSlot);
    }

    public void cancel() {
        if (dragIndex < 0) {
            return;
        }
        for (int i = 0; i < slots.length; i++) {
            // The dragged item gets no move callback here; only the items it pushed are sent back.
            if (i != dragIndex && slots[i] != i) {
                callback.onReorderMove(i, slots[i], i);
                slots[i] = i;
            }
        }
        dragIndex = -1;
        dragSlot = -1;
    }
}
