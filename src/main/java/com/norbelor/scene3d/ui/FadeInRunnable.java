/*
 * Starts a fade-in of the scene host: resets its progress, alpha, settle count and fade-in flag,
 * then animates 0 to 1 over the given milliseconds, with FadeInUpdateListener copying each value
 * into progress and alpha.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

class FadeInRunnable implements Runnable {
    final SceneHost view;
    final int duration;

    FadeInRunnable(SceneHost host, int duration) {
        this.view = host;
        this.duration = duration;
    }

    @Override
    public void run() {
        this.view.progress = 0.0f;
        this.view.alpha = 0.0f;
        this.view.settleCount = 0;
        this.view.fadeInDone = false;
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnim.addUpdateListener(new FadeInUpdateListener(this));
        fadeAnim.setDuration(this.duration);
        fadeAnim.start();
    }
}
