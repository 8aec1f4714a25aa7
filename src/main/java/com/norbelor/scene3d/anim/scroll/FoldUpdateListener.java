/*
 * Writes each animator frame into a FoldAnimation: the animated value becomes the rotation angle,
 * and alpha moves linearly from its start value by the animated fraction, for draw to pick up on
 * the next frame.
 */
package com.norbelor.scene3d.anim.scroll;

import android.animation.ValueAnimator;

class FoldUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FoldAnimation owner;
    final float startAlpha;
    final float alphaChange;

    FoldUpdateListener(FoldAnimation animation, float startAlpha, float alphaChange) {
        owner = animation;
        this.startAlpha = startAlpha;
        this.alphaChange = alphaChange;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.rotationAngle = (Float) animation.getAnimatedValue();
        // alphaChange is the target minus the start; e.g. start 0.4, change 0.6, fraction 0.5 gives
        // alpha 0.7.
        owner.alphaValue = startAlpha + alphaChange * animation.getAnimatedFraction();
    }

}
