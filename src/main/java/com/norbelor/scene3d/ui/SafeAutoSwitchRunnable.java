/*
 * When the host is ready, switches to its active page, plays an animation on the scene view if
 * there is one and requests a render.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.anim.AnimationHelper;
import com.norbelor.scene3d.SceneRuntime;

class SafeAutoSwitchRunnable implements Runnable {
    final SceneHost view;

    SafeAutoSwitchRunnable(SceneHost host) {
        this.view = host;
    }

    @Override
    public void run() {
        // Any exception is caught and ignored, so a failing step leaves the later steps undone
        // without reaching the caller.
        try {
            if (this.view.isReady()) {
                this.view.switchTo(this.view.getActivePage(), 1);
                if (this.view.sceneView != null) {
                    AnimationHelper.play(this.view.sceneView, 2);
                }
                SceneRuntime.SceneManager.getInstance().requestRender();
            }
        } catch (Exception e) {
        }
    }
}
