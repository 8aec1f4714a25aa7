/*
 * Carries the state of one running drag between the drag source, the drop targets and the views
 * drawing it. Targets read the pointer position and the two pairs of offsets from it to place what
 * is dropped.
 */
package com.norbelor.scene3d.drag;

import com.gl.engine.view.GLView;
import com.norbelor.scene3d.deletezone.DropEvent;

/**
 * One running drag: the pointer (x, y, screen pixels), where in the dragged view it was taken
 * (touchOffsetX/Y), the drag view's own offset to the pointer (offsetX/Y), and what is dragged.
 */
public class DragObject extends DropEvent {
    public int touchOffsetX;
    public int touchOffsetY;
    public int offsetX;
    public int offsetY;
    public Object dragInfo;
    /**
     * Told through onDropCompleted where the drop ended and whether it succeeded.
     */
    public DragSource dragSource;
    /** The view the drag started on. */
    public GLView sourceView;
    /** The view that follows the pointer. */
    public GLView dragView;
    /** The source's own view when the source is one (a FolderLayout), else null. */
    public GLView fullView;
}
