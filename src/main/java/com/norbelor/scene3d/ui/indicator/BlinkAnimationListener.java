/*
 * Listens to PageIndicator's fade-in animator. When it ends, the fade-out phase starts; when it is
 * cancelled, the blink state is cleared so drawSelf goes back to plain drawing.
 */
package com.norbelor.scene3d.ui.indicator;

import com.gles.engine.anim.value.BaseAnimator;
import com.gles.engine.anim.value.FloatAnimatorListener;

/*package*/class BlinkAnimationListener
implements FloatAnimatorListener {
    final PageIndicator owner;

    BlinkAnimationListener(PageIndicator pageIndicator) {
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
        // startFadeOut puts a new animator into owner.animator, replacing this finished one.
        this.owner.startFadeOut();
    }

    @Override
    public void onCancel(BaseAnimator animator) {
        this.owner.blinking = false;
        this.owner.animator = null;
        this.owner.fadeProgress = 0.0f;
        this.owner.offsetY = 0.0f;
    }
}
