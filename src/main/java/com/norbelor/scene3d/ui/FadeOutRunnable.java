/*
 * Starts a fade-out of the scene host, waking the engine first if it is inactive, and keeps the
 * running animator on the host so FadeOutAnimationListener can clear it when it ends or is
 * cancelled.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

import com.gl.engine.core.Engine;
import com.norbelor.scene3d.SceneRuntime;

class FadeOutRunnable implements Runnable {
    final SceneHost view;
    final int duration;

    FadeOutRunnable(SceneHost host, int duration) {
        this.view = host;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (!Engine.isActive()) {
            Engine.activate();
        }
        if (this.view.callback != null) {
            this.view.callback.b();
        }
        // Snapshot of the indicator's visibility; FadeOutUpdateListener shows it once mid-fade
        // only if it was hidden here.
        this.view.indicatorVisible = SceneRuntime.SceneManager.getInstance().indicator.isVisible();
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeAnim.addUpdateListener(new FadeOutUpdateListener(this));
        fadeAnim.addListener(new FadeOutAnimationListener(this));
        fadeAnim.setDuration(this.duration);
        this.view.fadeAnimator = fadeAnim;
        fadeAnim.start();
    }
}
