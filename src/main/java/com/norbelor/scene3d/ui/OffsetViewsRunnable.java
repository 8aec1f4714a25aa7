/*
 * Applies one shared offset to a list of view animations and starts each one on its own view's
 * animation host.
 */
package com.norbelor.scene3d.ui;

import com.gles.engine.anim.ViewAnimation;

import java.util.ArrayList;

/*package*/class OffsetViewsRunnable
implements Runnable {
    final PageView owner;
    final ArrayList views;
    final int offset;

    OffsetViewsRunnable(PageView pageView, ArrayList arrayList, int offset) {
        this.owner = pageView;
        this.views = arrayList;
        this.offset = offset;
    }

    @Override
    public void run() {
        // The unchecked cast requires every list element to be a ViewAnimation. The offset goes in
        // as a one-element float argument array.
        for (ViewAnimation animation : (ArrayList<ViewAnimation>) this.views) {
            animation.setFloatArgs(new float[]{this.offset});
            animation.view.getAnimationHostProvider().start(1285);
        }
    }
}
