/*
 * Mirrors each animated value of the fade-in into the host's progress and alpha, so both rise from
 * 0 to 1 together.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FadeInRunnable parent;

    FadeInUpdateListener(FadeInRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float)animation.getAnimatedValue()).floatValue();
        this.parent.view.progress = value;
        this.parent.view.alpha = value;
    }
}
