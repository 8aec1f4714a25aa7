/*
 * Wraps a prepared ValueAnimator so that starting it can be posted as a task. run does nothing but
 * start the animator.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

/**
 * Starts a prepared animator when the engine runs the posted task.
 */
class StartAnimatorRunnable implements Runnable {
    final FolderLayout folder;
    final ValueAnimator animator;

    StartAnimatorRunnable(FolderLayout folder, ValueAnimator animator) {
        this.folder = folder;
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.start();
    }
}
