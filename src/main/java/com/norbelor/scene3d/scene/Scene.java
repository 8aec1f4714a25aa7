/*
 * Builds the launcher's full-screen scene and wires up dragging. The delete zone is added to a
 * DragController, which draws in the drag panel, both as a drag listener and as a drop target, and
 * the workspace is added as a second drop target. Whenever a drag runs, the scene intercepts
 * touches and feeds them to the controller.
 */
package com.norbelor.scene3d.scene;

import com.engine.gl.node.view.Container;
import com.gl.engine.core.Screen;
import com.gl.engine.event.TouchEvent;
import com.norbelor.scene3d.deletezone.DeleteZone;
import com.norbelor.scene3d.drag.DragController;
import com.norbelor.scene3d.ui.DragPanel;
import com.norbelor.scene3d.ui.Workspace;

/**
 * The launcher's scene: the desktop at the bottom, then what is opened over it, and on top the
 * drag panel with the delete zone. The drag controller draws its drag views in the panel.
 */
public class Scene extends Container {
    private final Workspace workspace;
    private final DragPanel dragPanel;
    private final DeleteZone deleteZone;
    private final DragController dragController;

    public Scene() {
        layout(0, 0, Screen.width, Screen.height);
        workspace = new Workspace(this);
        dragPanel = new DragPanel(this);
        // The delete zone is made inside the drag panel, so it sits on the same top layer as the
        // drag views.
        deleteZone = DeleteZone.create(dragPanel);
        dragController = new DragController(dragPanel);
        // The delete zone is registered before the workspace, and as both a listener and a target,
        // so it is told about drags as well as offered their drops.
        dragController.addDragListener(deleteZone);
        dragController.addDropTarget(deleteZone);
        dragController.addDropTarget(workspace);
    }

    /**
     * While a drag runs the pointer drives it, not the views under it.
     */
    @Override
    public boolean handleInterceptTouchEvent(TouchEvent event) {
        return dragController.isDragging();
    }

    @Override
    public boolean handleTouchEvent(TouchEvent event) {
        // After interception, each pointer event reaches the controller, and its return value
        // reports whether the event was handled.
        return dragController.onTouchEvent(event);
    }

    public DragController getDragController() {
        return dragController;
    }

    public DeleteZone getDeleteZone() {
        return deleteZone;
    }

    /**
     * The desktop's grid of screens.
     */
    public Workspace getGrid() {
        return workspace;
    }
}
