/*
 * Copies each frame's animated value into the owner PageView's animProgress field; the cast
 * requires an animator that produces Float values.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

/*package*/class AnimProgressListener
implements ValueAnimator.AnimatorUpdateListener {
    final PageView owner;

    AnimProgressListener(PageView pageView) {
        this.owner = pageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.owner.animProgress = (Float) animator.getAnimatedValue();
    }
}
