package com.norbelor.scene3d.drag;

import android.graphics.RectF;

import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.deletezone.DragListener;

import java.util.ArrayList;

/**
 * Runs drags: it keeps the drop targets and the drag listeners, and the running drag.
 */
public class DragController {
    private final GLViewGroup dragLayer;
    private final ArrayList<DropTarget> dropTargets = new ArrayList<>();
    private final ArrayList<com.norbelor.scene3d.deletezone.DropTarget> eventTargets = new ArrayList<>();
    private final ArrayList<DragListener> listeners = new ArrayList<>();
    private DragObject dragObject;
    private int dragAction;

    /**
     * dragLayer holds the views that follow the pointer.
     */
    public DragController(GLViewGroup dragLayer) {
        this.dragLayer = dragLayer;
    }

    public void addDropTarget(DropTarget target) {
        if (!dropTargets.contains(target)) {
            dropTargets.add(target);
        }
    }

    /**
     * A target driven with the drag's DropEvent (the delete zone).
     */
    public void addDropTarget(com.norbelor.scene3d.deletezone.DropTarget target) {
        if (!eventTargets.contains(target)) {
            eventTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts dragging view for source. A copy of the view follows the pointer unless moveSource
     * is set; hideSource hides the view while the drag runs.
     */
    public void startDrag(GLView view, DragSource source, Object dragInfo, int dragAction,
            boolean hideSource, boolean moveSource) {
        DragObject drag = new DragObject();
        RectF rect = view.getAABBPixRectF();
        drag.x = (int) rect.centerX();
        drag.y = (int) rect.centerY();
        drag.touchOffsetX = (int) (rect.centerX() - rect.left);
        drag.touchOffsetY = (int) (rect.centerY() - rect.top);
        drag.dragInfo = dragInfo;
        drag.dragSource = source;
        drag.sourceView = view;
        drag.fullView = source instanceof GLView ? (GLView) source : null;
        if (moveSource) {
            drag.dragView = view;
        } else {
            GLIconView copy = new GLIconView(dragLayer);
            copy.setTag(dragInfo);
            copy.layout(rect.left, rect.top, rect.width(), rect.height());
            drag.dragView = copy;
        }
        if (hideSource && drag.dragView != view) {
            view.setVisible(false);
        }
        this.dragAction = dragAction;
        dragObject = drag;
    }

    /**
     * Tells the drag listeners that the drag set up by startDrag has begun.
     */
    public void onDragStarted() {
        if (dragObject == null) {
            return;
        }
        for (DragListener listener : new ArrayList<>(listeners)) {
            listener.onDragStart(dragObject.dragSource, dragObject.dragInfo, dragAction);
        }
    }

    public GLView getDragView() {
        return dragObject == null ? null : dragObject.dragView;
    }

    /**
     * The view the running drag started on.
     */
    public GLView getDragSource() {
        return dragObject == null ? null : dragObject.sourceView;
    }

    /**
     * The running drag, with the source's own view as fullView.
     */
    public DragObject getSourceTarget() {
        return dragObject;
    }
}
