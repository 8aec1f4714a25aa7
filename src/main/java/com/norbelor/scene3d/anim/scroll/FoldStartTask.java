/*
 * Queued by FoldAnimation.step; eases the fold back to angle 0 and alpha 1 with no delay.
 */
package com.norbelor.scene3d.anim.scroll;

class FoldStartTask implements Runnable {

    final FoldAnimation owner;

    FoldStartTask(FoldAnimation animation) {
        owner = animation;
    }

    @Override
    public void run() {
        owner.startAnimation(0, 1, 0);
    }

}
