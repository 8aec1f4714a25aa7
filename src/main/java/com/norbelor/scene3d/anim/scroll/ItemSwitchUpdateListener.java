/*
 * Copies each animator frame into an ItemSwitchAnimation: the animated value becomes the rotation,
 * and the scale moves linearly by the fraction from the value it had when the animator was built.
 */
package com.norbelor.scene3d.anim.scroll;

import android.animation.ValueAnimator;

class ItemSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ItemSwitchAnimation owner;
    /*起始值*/
    final float startScale;
    /*变化量*/
    final float scaleChange;

    ItemSwitchUpdateListener(ItemSwitchAnimation folder, float startScale, float scaleChange) {
        owner = folder;
        this.startScale = startScale;
        this.scaleChange = scaleChange;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scale moves linearly in the fraction: start 0.7, toScale 1 gives change 0.3, so 0.5 yields
        // 0.85.
        float fraction = animation.getAnimatedFraction();//值变换进度
        float degree = (Float) animation.getAnimatedValue();
        // These fields are written here and read by draw, which copies them into locals once per
        // frame.
        owner.rotation = degree;
        owner.scale = startScale + scaleChange * fraction;
    }

}
