package com.norbelor.scene3d.ui;

import com.c.a.a.al;

/**
 * Starts a prepared animator when the engine runs the posted task.
 */
class StartAnimatorRunnable implements Runnable {
    final FolderLayout folder;
    final al animator;

    StartAnimatorRunnable(FolderLayout folder, al animator) {
        this.folder = folder;
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.a();
    }
}
