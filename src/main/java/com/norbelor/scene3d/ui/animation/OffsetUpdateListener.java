/*
 * Passes each frame's FloatPoint step from PointInterpolator to the view's AnimationState, which
 * shifts the view's canvas.
 */
package com.norbelor.scene3d.ui.animation;

import android.animation.ValueAnimator;

/*package*/class OffsetUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    final ViewTranslateAnimator owner;
    final boolean applyOffset;
    final AnimationState state;

    OffsetUpdateListener(ViewTranslateAnimator viewTranslateAnimator, boolean applyOffset, AnimationState animationState) {
        this.owner = viewTranslateAnimator;
        this.applyOffset = applyOffset;
        this.state = animationState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // When applyOffset is false, the animator still runs and TranslateResetListener still
        // cleans up, but the view is never moved.
        if (this.applyOffset) {
            FloatPoint floatPoint = (FloatPoint) animator.getAnimatedValue();
            this.state.applyOffset(floatPoint);
        }
    }
}
