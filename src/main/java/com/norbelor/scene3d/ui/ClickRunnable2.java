/*
 * Captures everything a click needs and, when run, posts a ClickActionRunnable through
 * Engine.runOnUiThread, which reads these fields back through its parent reference.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.view.View;

import com.gl.engine.core.Engine;
import com.gl.engine.render.Renderable;
import com.norbelor.scene3d.SceneNode;

class ClickRunnable2 implements Runnable {
    final PageItemView pageView;
    /**
     * Only checked for null to choose the launch path; the target is what gets launched and must
     * be a GLView.
     */
    final Intent intent;
    final Renderable target;
    final SceneNode scene;
    final View clickedView;

    ClickRunnable2(PageItemView pageView, Intent intent, Renderable target, SceneNode scene, View clickedView) {
        this.pageView = pageView;
        this.intent = intent;
        this.target = target;
        this.scene = scene;
        this.clickedView = clickedView;
    }

    @Override
    public void run() {
        Engine.runOnUiThread(new ClickActionRunnable(this));
    }
}
