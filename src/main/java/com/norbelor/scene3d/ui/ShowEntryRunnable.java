/*
 * Shows the given component through the OverlayManager singleton, passing 0 as the second
 * argument, when run.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.component.GLComponent;
import com.norbelor.scene3d.screen.overlay.OverlayManager;

class ShowEntryRunnable implements Runnable {
    final SceneHost view;
    final GLComponent entry;

    ShowEntryRunnable(SceneHost host, GLComponent component) {
        this.view = host;
        this.entry = component;
    }

    @Override
    public void run() {
        OverlayManager.getInstance().show(this.entry, 0);
    }
}
