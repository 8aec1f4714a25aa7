package com.norbelor.scene3d.ui;

import com.engine.gl.node.view.Container;
import com.gl.engine.core.Screen;
import com.gl.engine.view.GLView;

import java.util.ArrayList;

/**
 * The desktop: the screens of icons under everything else in the scene.
 */
public class Workspace extends Container {
    /**
     * Set when an item starts an app, so the desktop knows the launcher is being left.
     */
    public static boolean launchingApp = false;

    /** Icon views of widgets placed on the desktop. */
    public static final ArrayList widgetIcons = new ArrayList();

    private GLView anchorView;

    public Workspace(Container parent) {
        super(parent);
        layout(0, 0, Screen.width, Screen.height);
    }

    /**
     * The view that moves of other views are measured from (the dragged icon while a drag runs).
     */
    public GLView getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(GLView view) {
        anchorView = view;
    }
}
