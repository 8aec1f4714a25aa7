package com.norbelor.scene3d.ui.animation;

import com.c.a.a.al;
import com.c.a.a.at;

/*package*/class OffsetUpdateListener
implements at {
    final ViewTranslateAnimator owner;
    final boolean applyOffset;
    final AnimationState state;

    OffsetUpdateListener(ViewTranslateAnimator viewTranslateAnimator, boolean applyOffset, AnimationState animationState) {
        this.owner = viewTranslateAnimator;
        this.applyOffset = applyOffset;
        this.state = animationState;
    }

    @Override
    public void a(al animator) {
        // When applyOffset is false, the animation still runs to its end but never moves the view.
        // The values are steps, added up in state.
        if (this.applyOffset) {
            FloatPoint floatPoint = (FloatPoint) animator.l();
            this.state.applyOffset(floatPoint);
        }
    }
}
