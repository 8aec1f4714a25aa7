/*
 * Ends a FoldAnimation whether its animator finishes or is cancelled, calling finish so the view
 * keeps its final alpha and the animation leaves its host.
 */
package com.norbelor.scene3d.anim.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FoldAnimationListener extends AnimatorListenerAdapter {

    final FoldAnimation owner;

    FoldAnimationListener(FoldAnimation animation) {
        owner = animation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.finish();
    }

}
