package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

/**
 * Fades the folder's items in (isShow) or out with the animation's value.
 */
class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FolderLayout folder;
    final boolean isShow;

    FadeUpdateListener(FolderLayout folder, boolean isShow) {
        this.folder = folder;
        this.isShow = isShow;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float)animation.getAnimatedValue()).floatValue();
        this.folder.setItemsAlpha(isShow ? value : 1.0f - value);
    }
}
