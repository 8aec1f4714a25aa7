package com.norbelor.scene3d.ui;

import android.animation.Animator;

class AnimationClearListener implements Animator.AnimatorListener {
    final PageHolder holder;

    AnimationClearListener(PageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Clears the host callback here and in onAnimationCancel, so either path leaves it null.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.holder.host.callback = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.holder.host.callback = null;
    }
}
