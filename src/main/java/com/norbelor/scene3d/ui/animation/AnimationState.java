/*
 * Holds the bookkeeping for one view's fallback translate animation: its animator, the view, and
 * the offset moved so far.
 */
package com.norbelor.scene3d.ui.animation;

import android.animation.Animator;

import com.gles.engine.util.Dimens;
import com.gl.engine.view.GLView;
import com.norbelor.launcher.annotation.Keep;

/*package*/class AnimationState {
    Animator animator;
    GLView view;
    float offsetX;
    float offsetY;

    AnimationState() {
    }

    @Keep
    void applyOffset(FloatPoint floatPoint) {
        // Each call receives a step, not a position. The running sum becomes the start point when
        // ViewTranslateAnimator restarts this view. Y is negated before it is applied to the GL
        // canvas.
        float dx = floatPoint.getX();
        float dy = floatPoint.getY();
        this.offsetX += dx;
        this.offsetY += dy;
        this.view.translateCanvasOffset(Dimens.toGlLength(dx), Dimens.toGlLength(-dy));
    }
}
