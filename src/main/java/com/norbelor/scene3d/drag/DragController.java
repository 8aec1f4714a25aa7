/*
 * Runs one drag at a time. startDrag records the dragged view and its source in a DragObject, and
 * onDragStarted then tells the listeners. Each later touch moves the drag view, finds the target
 * under the pointer and sends enter, over and exit calls. Lifting or cancelling the pointer drops
 * and clears the drag. Two kinds of target are kept, drag.DropTarget and deletezone.DropTarget,
 * and the delete-zone kind is hit-tested first.
 */
package com.norbelor.scene3d.drag;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.gl.engine.event.TouchEvent;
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
    /**
     * Delete-zone targets, checked before dropTargets in findTarget.
     */
    private final ArrayList<com.norbelor.scene3d.deletezone.DropTarget> eventTargets = new ArrayList<>();
    /**
     * Called through a copy of this list, so a listener may add others during a callback without
     * disturbing the loop.
     */
    private final ArrayList<DragListener> listeners = new ArrayList<>();
    /**
     * Non-null exactly while a drag runs; isDragging and the getters test it.
     */
    private DragObject dragObject;
    private int dragAction;
    /** The drop target under the pointer: a DropTarget or a deletezone.DropTarget. */
    private Object currentTarget;

    /**
     * dragLayer holds the views that follow the pointer.
     */
    public DragController(GLViewGroup dragLayer) {
        this.dragLayer = dragLayer;
    }

    public void addDropTarget(DropTarget target) {
        // Duplicates are ignored, so a target is never hit-tested or called twice for one event.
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
        // Unlike the targets, not checked for duplicates, so a listener added twice is called
        // twice.
        listeners.add(listener);
    }

    /**
     * Starts dragging view for source. A copy of the view follows the pointer unless moveSource
     * is set; hideSource hides the view while the drag runs.
     */
    public void startDrag(GLView view, DragSource source, Object dragInfo, int dragAction,
            boolean hideSource, boolean moveSource) {
        DragObject drag = new DragObject();
        // The drag starts at the view's centre. For example, a 100x60 rect at (20, 40) gives x 70
        // and y 70, with offsets 50 and 30 from the top-left to that centre.
        RectF rect = view.getAABBPixRectF();
        drag.x = (int) rect.centerX();
        drag.y = (int) rect.centerY();
        // offset and touchOffset start equal; moveTo uses only touchOffset, to keep the same point
        // of the drag view under the pointer.
        drag.offsetX = drag.touchOffsetX = (int) (rect.centerX() - rect.left);
        drag.offsetY = drag.touchOffsetY = (int) (rect.centerY() - rect.top);
        drag.dragInfo = dragInfo;
        drag.dragSource = source;
        drag.sourceView = view;
        // fullView is set only when the source is itself a view.
        drag.fullView = source instanceof GLView ? (GLView) source : null;
        if (moveSource) {
            drag.dragView = view;
        } else {
            // The copy is made in the drag layer, tagged with dragInfo and laid over the original,
            // so it starts exactly where the view is.
            GLIconView copy = new GLIconView(dragLayer);
            copy.setTag(dragInfo);
            copy.layout(rect.left, rect.top, rect.width(), rect.height());
            drag.dragView = copy;
        }
        // When the view itself is moved it stays visible, since hiding it would hide the drag
        // view.
        if (hideSource && drag.dragView != view) {
            view.setVisible(false);
        }
        // Listeners are not told here; onDragStarted must follow to announce the drag.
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
        // Over a copy, so listeners added during a callback are not called for this start.
        for (DragListener listener : new ArrayList<>(listeners)) {
            listener.onDragStart(dragObject.dragSource, dragObject.dragInfo, dragAction);
        }
    }

    /**
     * True while a drag runs; the scene then gives the pointer to onTouchEvent.
     */
    public boolean isDragging() {
        return dragObject != null;
    }

    /**
     * The drag follows the pointer; lifting it drops on the target under it, a cancel drops
     * nowhere.
     */
    public boolean onTouchEvent(TouchEvent event) {
        if (dragObject == null) {
            return false;
        }
        int action = event.getActionMasked();
        // On UP the drag moves to the release point first, so the drop goes to the target under
        // the point where the pointer was lifted.
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            moveTo((int) event.getX(), (int) event.getY());
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancel drops with no target, so no target is called and the source hears of a
            // failed drop.
            drop(action == MotionEvent.ACTION_UP ? currentTarget : null);
        }
        // Every event is consumed while a drag runs, whatever its action.
        return true;
    }

    private void moveTo(int x, int y) {
        DragObject drag = dragObject;
        drag.x = x;
        drag.y = y;
        // Keeps the grabbed point under the pointer; with touch offsets 50 and 30 and the pointer
        // at (200, 300), the view's top-left goes to (150, 270).
        drag.dragView.layout(x - drag.touchOffsetX, y - drag.touchOffsetY, drag.dragView.getPixelWidth(),
                drag.dragView.getPixelHeight());
        Object target = findTarget(x, y);
        // Only on a change of target: the old target gets exit, naming the new one when it is of
        // the same kind, and then the new target gets enter.
        if (target != currentTarget) {
            if (currentTarget instanceof DropTarget) {
                ((DropTarget) currentTarget).onDragExit(drag,
                        target instanceof DropTarget ? (DropTarget) target : null);
            } else if (currentTarget != null) {
                ((com.norbelor.scene3d.deletezone.DropTarget) currentTarget).onDragExit(drag,
                        target instanceof DropTarget ? null : (com.norbelor.scene3d.deletezone.DropTarget) target);
            }
            // Updated between exit and enter, so the old and new targets are each called once per
            // change.
            currentTarget = target;
            if (target instanceof DropTarget) {
                ((DropTarget) target).onDragEnter(drag);
            } else if (target != null) {
                ((com.norbelor.scene3d.deletezone.DropTarget) target).onDragEnter(drag);
            }
        }
        // Over is sent on every move, including the move that entered the target.
        if (target instanceof DropTarget) {
            ((DropTarget) target).onDragOver(drag);
        } else if (target != null) {
            ((com.norbelor.scene3d.deletezone.DropTarget) target).onDragOver(drag);
        }
    }

    /**
     * The delete zone (on top) first, then the targets last added first.
     */
    private Object findTarget(int x, int y) {
        RectF rect = new RectF();
        for (com.norbelor.scene3d.deletezone.DropTarget target : eventTargets) {
            target.getHitRect(rect);
            if (rect.contains(x, y)) {
                return target;
            }
        }
        // Scanned from the end, so the target added last wins where hit rects overlap.
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            dropTargets.get(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return dropTargets.get(i);
            }
        }
        // Null when the pointer is over no target, and a drop there reaches no target.
        return null;
    }

    /**
     * The source hears the DropTarget that took the drop; a drop on the delete zone is its
     * listener's work, so the source hears of none.
     */
    private void drop(Object target) {
        DragObject drag = dragObject;
        boolean success = false;
        if (target instanceof DropTarget) {
            // Only a drag.DropTarget's acceptance counts as success; a drop on the delete zone
            // leaves success false.
            success = ((DropTarget) target).acceptDrop(drag);
            if (success) {
                ((DropTarget) target).onDrop(drag);
            }
        } else if (target != null && ((com.norbelor.scene3d.deletezone.DropTarget) target).acceptDrop(drag)) {
            ((com.norbelor.scene3d.deletezone.DropTarget) target).onDrop(drag);
        }
        // The source always hears the outcome, with null for a cancel, for no target or for the
        // delete zone.
        drag.dragSource.onDropCompleted(target instanceof DropTarget ? (DropTarget) target : null, success);
        for (DragListener listener : new ArrayList<>(listeners)) {
            // Listeners get false for conflict on every drop.
            listener.onDragEnd(false);
        }
        // The source view is shown again whether or not hideSource hid it.
        drag.sourceView.setVisible(true);
        // Only the copy made by startDrag is destroyed; a source view that was moved is kept.
        if (drag.dragView != drag.sourceView) {
            drag.dragView.onDestroy();
        }
        // Cleared last, so the callbacks above still see isDragging return true.
        dragObject = null;
        currentTarget = null;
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
        // Returns the live DragObject rather than a copy, and null while no drag runs.
        return dragObject;
    }
}
