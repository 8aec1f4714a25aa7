/*
 * Listens to PageIndicator's fade-out animator, where ending and cancelling reset the same four
 * fields.
 */
package com.norbelor.scene3d.ui.indicator;

import com.gles.engine.anim.value.BaseAnimator;
import com.gles.engine.anim.value.FloatAnimatorListener;

/*package*/class FadeOutListener
implements FloatAnimatorListener {
    final PageIndicator owner;

    FadeOutListener(PageIndicator pageIndicator) {
        this.owner = pageIndicator;
    }

    @Override
    public void onStart(BaseAnimator animator) {
    }

    @Override
    public void onRepeat(BaseAnimator animator) {
    }

    @Override
    public void onEnd(BaseAnimator animator) {
        // Setting blinking to false moves drawSelf off the shader path. Zeroing fadeProgress and
        // offsetY and dropping the animator leave the dot ready for the next onShow.
        this.owner.blinking = false;
        this.owner.animator = null;
        this.owner.fadeProgress = 0.0f;
        this.owner.offsetY = 0.0f;
    }

    @Override
    public void onCancel(BaseAnimator animator) {
        this.owner.blinking = false;
        this.owner.animator = null;
        this.owner.fadeProgress = 0.0f;
        this.owner.offsetY = 0.0f;
    }
}
