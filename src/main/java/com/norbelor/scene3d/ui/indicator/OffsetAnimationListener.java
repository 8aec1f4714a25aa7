/*
 * Maps progress onto a triangle: offsetY falls to -amplitude/2 at 0.5 and returns to 0 at 1. With
 * amplitude 0.2, the values 0.25 and 0.75 both give -0.05.
 */
package com.norbelor.scene3d.ui.indicator;

import com.gles.engine.anim.value.FloatUpdateListener;

/*package*/class OffsetAnimationListener
implements FloatUpdateListener {
    final PageIndicator owner;

    OffsetAnimationListener(PageIndicator pageIndicator) {
        this.owner = pageIndicator;
    }

    @Override
    public void onUpdate(float value) {
        if (value < 0.5f) {
            this.owner.offsetY = -this.owner.amplitude * value;
        } else {
            this.owner.offsetY = -this.owner.amplitude * (1.0f - value);
        }
    }
}
