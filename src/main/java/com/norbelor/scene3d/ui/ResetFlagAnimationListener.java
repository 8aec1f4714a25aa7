package com.norbelor.scene3d.ui;

import android.animation.Animator;

class ResetFlagAnimationListener implements Animator.AnimatorListener {
    final SceneHost view;

    ResetFlagAnimationListener(SceneHost host) {
        this.view = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears the shared static isSwitching flag; onAnimationCancel does the same, so both paths release it.
        SceneHost.isSwitching = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        SceneHost.isSwitching = false;
    }
}
