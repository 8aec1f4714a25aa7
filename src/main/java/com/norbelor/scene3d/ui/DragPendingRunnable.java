package com.norbelor.scene3d.ui;

import com.norbelor.scene3d.drag.DragObject;

/**
 * Runs when a drag has stayed near the folder's top or bottom edge: the folder scrolls towards that
 * edge, a row a second, until the drag moves away.
 */
class DragPendingRunnable implements Runnable {
    final FolderLayout folder;
    final DragObject dragObject;

    DragPendingRunnable(FolderLayout folder, DragObject dragObject) {
        this.folder = folder;
        this.dragObject = dragObject;
    }

    @Override
    public void run() {
        if (!folder.isDragActive) {
            return;
        }
        folder.isDropPending = true;
        float row = folder.getCellSize() + folder.getIconHeight();
        folder.scroller.startAutoScroll(FolderLayout.access$1000(folder, dragObject) ? row : -row);
    }
}
