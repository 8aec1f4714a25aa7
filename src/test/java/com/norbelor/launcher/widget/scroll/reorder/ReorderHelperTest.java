/*
 * Drives ReorderHelper through a stub row of four slots and checks the moves and drops it reports
 * back, in order.
 */
package com.norbelor.launcher.widget.scroll.reorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReorderHelperTest {

    /** Four slots in a row; x is the slot under the point. Records the moves and drops. */
    static class Row implements ReorderCallback {
        final ArrayList<String> calls = new ArrayList<>();

        @Override
        public int getSlotCount() {
            return 4;
        }

        @Override
        public void measureCell(float[] result) {
        }

        @Override
        public int getPositionAt(float x, float y) {
            // Truncating x makes the point's x the slot index itself, so dragOver(2, 0) means slot
            // 2.
            return (int) x;
        }

        @Override
        public void onReorderMove(int index, int start, int targetPos) {
            calls.add(index + ":" + start + ">" + targetPos);
        }

        @Override
        public void onReorderDrop(int start, int target) {
            calls.add("drop " + start + ">" + target);
        }
    }

    @Test
    public void itemsBetweenTheOldAndTheNewSlotMoveOneTowardsTheOldAndCancelSendsThemBack() {
        Row row = new Row();
        ReorderHelper helper = new ReorderHelper(row);
        helper.startDrag(0);
        // Going from slot 0 to 2, the items in slots 1 and 2 each step one slot back. Returning to
        // 1 sends item 2 home, and 9 and -1 are no slot, so they move nothing.
        helper.dragOver(2, 0);
        helper.dragOver(1, 0);
        helper.dragOver(9, 0);
        helper.dragOver(-1, 0);
        assertEquals(Arrays.asList("1:1>0", "2:2>1", "2:1>2"), row.calls);

        row.calls.clear();
        // Cancel returns item 1 from slot 0 and ends the drag, so the later dragOver and drop are
        // ignored.
        helper.cancel();
        helper.dragOver(3, 0);
        helper.drop(3, 0);
        assertEquals("back to their own slots, then the drag is over", Arrays.asList("1:0>1"), row.calls);
    }

    @Test
    public void anItemFromOutsideTakesTheExtraSlotAndADropOutsideTheSlotsKeepsWhereItShows() {
        Row row = new Row();
        ReorderHelper helper = new ReorderHelper(row);
        // Index 4 equals the slot count: the item comes from outside and starts in the extra slot
        // after the row.
        helper.startDrag(4);
        helper.dragOver(1, 0);
        // Moving to slot 1 pushes items 1 to 3 one slot right. A drop at -1, outside the slots,
        // lands where the item shows, slot 1.
        helper.drop(-1, 0);
        assertEquals(Arrays.asList("1:1>2", "2:2>3", "3:3>4", "drop 4>1"), row.calls);
    }
}
