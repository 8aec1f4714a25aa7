/*
 * Lets the place where a drag began learn which target took the drop and whether it succeeded.
 */
package com.norbelor.scene3d.drag;

/**
 * Where a drag starts; it hears where the drop ended.
 */
public interface DragSource {
    void onDropCompleted(DropTarget target, boolean success);
}
