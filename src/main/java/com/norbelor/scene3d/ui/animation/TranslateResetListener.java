/*
 * Cleans up after a fallback translate animation. When the animation ends or is cancelled, it
 * removes the view's AnimationState from the owner's map. It then moves any leftover canvas
 * translation into the view's regular offset.
 */
package com.norbelor.scene3d.ui.animation;

import android.animation.Animator;

import com.gl.engine.view.GLView;

/*package*/class TranslateResetListener
implements Animator.AnimatorListener {
    final ViewTranslateAnimator owner;
    final GLView view;

    /**
     * End and cancel run the same cleanup for the view.
     */
    TranslateResetListener(ViewTranslateAnimator viewTranslateAnimator, GLView view) {
        this.owner = viewTranslateAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // With the entry gone, the next animateView call for this view starts from its own fromX
        // and fromY rather than from this state's accumulated offset.
        this.owner.stateByView.remove(this.view);
        float translateX = this.view.getTranslateCanvasX();
        float translateY = this.view.getTranslateCanvasY();
        // Only a non-zero canvas translation is folded in. It is added with zero Z, and the canvas
        // translation is then set back to its default.
        if (translateX != 0.0f || translateY != 0.0f) {
            this.view.translateOffset(translateX, translateY, 0.0f);
            this.view.setTranslateCanvasDefaultValue();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // This is the same cleanup as onAnimationEnd.
        this.owner.stateByView.remove(this.view);
        float translateX = this.view.getTranslateCanvasX();
        float translateY = this.view.getTranslateCanvasY();
        if (translateX != 0.0f || translateY != 0.0f) {
            this.view.translateOffset(translateX, translateY, 0.0f);
            this.view.setTranslateCanvasDefaultValue();
        }
    }
}
