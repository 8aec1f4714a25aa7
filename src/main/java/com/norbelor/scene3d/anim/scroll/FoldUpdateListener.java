package com.norbelor.scene3d.anim.scroll;

import android.animation.ValueAnimator;

class FoldUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FoldAnimation owner;
    final float startPropertyA;
    final float changePropertyC;

    FoldUpdateListener(FoldAnimation folder, float startPropertyA, float changePropertyC) {
        owner = folder;
        this.startPropertyA = startPropertyA;
        this.changePropertyC = changePropertyC;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Float, so the animator must be built from float values.
        owner.rotationAngle = (Float) animation.getAnimatedValue();
        // changePropertyC is the target minus the start; e.g. start 0.4, change 0.6, fraction 0.5 gives
        // alpha 0.7.
        owner.alphaValue = startPropertyA + changePropertyC * animation.getAnimatedFraction();
    }

}
