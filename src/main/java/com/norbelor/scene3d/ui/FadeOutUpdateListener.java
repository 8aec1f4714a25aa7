/*
 * Maps the fade-out value onto the host: progress follows it directly while alpha falls from 1 to
 * 0.5, so a value of 0.6 gives alpha 0.8.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

import com.norbelor.scene3d.SceneRuntime;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FadeOutRunnable parent;

    FadeOutUpdateListener(FadeOutRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float)animation.getAnimatedValue()).floatValue();
        this.parent.view.alpha = (0.5f * value) + 0.5f;
        this.parent.view.progress = value;
        // Once past halfway the indicator is shown; setting the flag first keeps this from
        // repeating on later frames.
        if (value < 0.5f && !this.parent.view.indicatorVisible) {
            this.parent.view.indicatorVisible = true;
            SceneRuntime.SceneManager.getInstance().indicator.setVisible(this.parent.view.indicatorVisible);
        }
    }
}
