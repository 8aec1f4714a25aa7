/*
 * Brackets the fade-out animation: at its start the host's touch listener is enabled, and at its
 * end or cancellation the host's animator reference, input blocks, alpha and indicator are put
 * back.
 */
package com.norbelor.scene3d.ui;

import android.animation.Animator;

import com.norbelor.scene3d.SceneRuntime;

class FadeOutAnimationListener implements Animator.AnimatorListener {
    final FadeOutRunnable parent;

    FadeOutAnimationListener(FadeOutRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Skipped when the host has no touch listener.
        if (this.parent.view.touchListener != null) {
            this.parent.view.touchListener.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End and cancel share this reset: the animator reference is cleared, clicks and scrolling are
        // unblocked, alpha returns to 1 and the indicator is shown.
        this.parent.view.fadeAnimator = null;
        this.parent.view.clickBlocked = false;
        this.parent.view.scrollBlocked = false;
        this.parent.view.setAlpha(1.0f);
        SceneRuntime.SceneManager.getInstance().indicator.setVisible(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so on cancel this reset
        // runs twice; each step only sets a value, so the second pass changes nothing.
        this.parent.view.fadeAnimator = null;
        this.parent.view.clickBlocked = false;
        this.parent.view.scrollBlocked = false;
        this.parent.view.setAlpha(1.0f);
        SceneRuntime.SceneManager.getInstance().indicator.setVisible(true);
    }
}
