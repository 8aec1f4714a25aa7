/*
 * When a page animation finishes, clears the page view's showing and hiding flags, detaches itself
 * from the animation, removes the drag layer's handler and drops the page view's pending
 * animation.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.anim.AnimationCallback;
import com.gl.engine.anim.GLAnimation;
import com.norbelor.scene3d.SceneRuntime;

class ClearStateCallback implements AnimationCallback {
    final PageItemView pageView;
    final GLAnimation callback;

    ClearStateCallback(PageItemView pageView, GLAnimation animation) {
        this.pageView = pageView;
        this.callback = animation;
    }

    @Override
    public void onFinished() {
        this.pageView.showing.set(false);
        this.pageView.hiding.set(false);
        // Detaching means a later finish of the same animation does not repeat this reset.
        this.callback.setCallback((AnimationCallback) null);
        SceneRuntime.SceneManager.getInstance().dragLayer.setDragHandler((DragHandler) null);
        this.pageView.pendingAnimation = null;
    }
}
