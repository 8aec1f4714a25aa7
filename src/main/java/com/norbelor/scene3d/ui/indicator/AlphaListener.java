/*
 * Writes each animated value into the owner's offsetY, which PageIndicator.drawSelf passes to the
 * indicator shader.
 */
package com.norbelor.scene3d.ui.indicator;

import com.gles.engine.anim.value.FloatUpdateListener;

/*package*/class AlphaListener
implements FloatUpdateListener {
    final PageIndicator owner;

    AlphaListener(PageIndicator pageIndicator) {
        this.owner = pageIndicator;
    }

    @Override
    public void onUpdate(float value) {
        this.owner.offsetY = value;
    }
}
