/*
 * Slides pages sideways each frame as an animation runs from 0 to 1, holding Engine.lock so the
 * moves do not interleave with other code holding it.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

import com.gl.engine.core.Engine;
import com.gl.engine.core.Screen;

class SpacingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SceneHost view;
    final int targetIndex;
    final float startOffset;

    SpacingUpdateListener(SceneHost host, float startOffset, int targetIndex) {
        this.view = host;
        this.startOffset = startOffset;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        synchronized (Engine.lock) {
            float progress = ((Float)animation.getAnimatedValue()).floatValue();
            float offset = this.startOffset;
            float pageWidth = Screen.toWorld(this.view.getPageWidth());
            int i;
            PageItemView item;
            // Target is the last page: each page i before it sits at startOffset plus i widths,
            // shifted right by (1 - progress) widths; with width 2 and progress 0.5, page 1 lands
            // at startOffset + 3.
            if (this.targetIndex == this.view.getPageCount() - 1) {
                for (i = 0; i < this.targetIndex; i = i + 1) {
                    item = (PageItemView)this.view.itemViews.get(i);
                    item.translateCanvasTo(((1.0f - progress) * pageWidth) + offset, item.getTranslateCanvasY());
                    offset = offset + pageWidth;
                }
            } else {
                // Otherwise page i from the target on ends at startOffset + i widths + progress
                // widths, since offset starts at (target - 1) widths and grows before each use;
                // width 2 and target 1 put page 2 at startOffset + 4 + 2 * progress.
                offset = ((pageWidth * ((float)(this.targetIndex - 1))) + offset);
                for (i = this.targetIndex; i < this.view.itemViews.size(); i = i + 1) {
                    item = (PageItemView)this.view.itemViews.get(i);
                    offset = offset + pageWidth;
                    item.translateCanvasTo(((pageWidth * progress) + offset), item.getTranslateCanvasY());
                }
            }
        }
    }
}
