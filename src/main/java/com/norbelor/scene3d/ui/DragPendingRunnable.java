/*
 * Scrolls a FolderLayout while a drag waits at its edge. It reposts itself every 100 ms and shares
 * the folder's isDragActive and isDropPending flags: the first run sets isDropPending and starts
 * the scroller, and any run stops the scroller once the drag is inactive or, after the start,
 * isDropPending is cleared.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.core.EngineContext;
import com.norbelor.scene3d.drag.DragObject;

/**
 * Runs when a drag has stayed near the folder's top or bottom edge: the folder scrolls towards that
 * edge, a row a second, until the drag moves away or ends.
 */
class DragPendingRunnable implements Runnable {
    final FolderLayout folder;
    final DragObject dragObject;
    private boolean started;

    DragPendingRunnable(FolderLayout folder, DragObject dragObject) {
        this.folder = folder;
        this.dragObject = dragObject;
    }

    /**
     * Starts the scroll, then checks every 100 ms: it ends with the drag (exit, drop) or when
     * onDragOver has stopped it.
     */
    @Override
    public void run() {
        // Before the first start, only isDragActive is checked, because isDropPending has not been
        // set by this runnable yet.
        if (!folder.isDragActive || started && !folder.isDropPending) {
            folder.scroller.stopAutoScroll();
            return;
        }
        if (!started) {
            started = true;
            folder.isDropPending = true;
            float row = folder.getCellSize() + folder.getIconHeight();
            // The direction is fixed at the start: one row height, positive near the bottom and
            // negative near the top.
            folder.scroller.startAutoScroll(folder.isNearContentBottom(dragObject) ? row : -row);
        }
        EngineContext.postDelayed(this, 100L);
    }
}
