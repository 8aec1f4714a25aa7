/*
 * Provides the top layer of the scene: a full-screen container that takes no touches itself,
 * parents the delete zone and the drag views, and acts as the delete zone's region host.
 */
package com.norbelor.scene3d.ui;

import android.graphics.RectF;

import com.engine.gl.node.view.Container;
import com.gl.engine.core.Screen;
import com.norbelor.scene3d.deletezone.DeleteRegionHost;

/**
 * The top layer of the scene: it holds the delete zone and the views that follow a drag.
 */
public class DragPanel extends Container implements DeleteRegionHost {
    public DragPanel(Container parent) {
        super(parent);
        // Covers the whole screen, so drag views can be drawn anywhere.
        layout(0, 0, Screen.width, Screen.height);
    }

    public DeleteRegionHost getDeleteRegionHost() {
        return this;
    }

    /**
     * The delete zone takes its drops itself, as a drop target, so the panel keeps no copy of its
     * area.
     */
    @Override
    public void setDeleteRegion(RectF region) {
    }

    /**
     * The panel itself takes no touches; only its children do.
     */
    @Override
    public boolean isEventIn(float x, float y) {
        return false;
    }
}
