/*
 * Runs a supplied Runnable once per animation, either at its start or at its end depending on a
 * flag fixed at construction; progress and cancel events are ignored.
 */
package com.norbelor.scene3d.ui;

import com.gl.motion.anim.MotionAnimator;
import com.gl.motion.anim.MotionListener;

class AnimationStateListener implements MotionListener {
    final PageItemView pageView;
    /**
     * True runs onEnd from onAnimationEnd; false runs it from onAnimationStart instead, so only
     * one of the two callbacks fires it.
     */
    final boolean runOnEnd;
    final Runnable onEnd;

    AnimationStateListener(PageItemView pageView, boolean runOnEnd, Runnable onEnd) {
        this.pageView = pageView;
        this.runOnEnd = runOnEnd;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(MotionAnimator animator) {
        if (this.runOnEnd) {
            this.onEnd.run();
        }
    }

    @Override
    public void onAnimationProgress(MotionAnimator animator, int i, int j) {
    }

    @Override
    public void onAnimationStart(MotionAnimator animator) {
        if (!this.runOnEnd) {
            this.onEnd.run();
        }
    }

    @Override
    public void onAnimationCancel(MotionAnimator animator) {
    }
}
