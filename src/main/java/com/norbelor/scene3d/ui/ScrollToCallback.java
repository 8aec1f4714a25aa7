/*
 * On animation finish, detaches itself from the animation, sets the animation's state and moves
 * the scene camera to the x and y given at construction.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.anim.AnimationCallback;
import com.gl.engine.anim.GLAnimation;
import com.norbelor.scene3d.SceneRuntime;

class ScrollToCallback implements AnimationCallback {
    final PageItemView pageView;
    final GLAnimation animator;
    final float x;
    final float y;

    ScrollToCallback(PageItemView pageView, GLAnimation animation, float x, float y) {
        this.pageView = pageView;
        this.animator = animation;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onFinished() {
        // Detaching first means a later finish of the same animation does not move the camera
        // again.
        this.animator.setCallback((AnimationCallback) null);
        this.animator.setState(265);
        SceneRuntime.SceneManager.getInstance().getCamera().moveTo(this.x, this.y);
    }
}
