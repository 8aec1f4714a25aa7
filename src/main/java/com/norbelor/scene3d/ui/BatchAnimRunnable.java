/*
 * Pushes one alpha value into a batch of value animations, asks each animation target's host to
 * update, then shows again the views the page view had hidden.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.anim.ValueAnimation;
import com.gl.engine.view.GLView;

import java.util.ArrayList;
import java.util.Iterator;

class BatchAnimRunnable implements Runnable {
    final PageItemView pageView;
    final ArrayList list;
    final int alpha;

    BatchAnimRunnable(PageItemView pageView, ArrayList list, int alpha) {
        this.pageView = pageView;
        this.list = list;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        Iterator it = this.list.iterator();
        while (it.hasNext()) {
            ValueAnimation anim = (ValueAnimation) it.next();
            // The int alpha is widened to a one-element float array; each list element must be a
            // ValueAnimation or the cast throws.
            anim.setValues(new float[]{this.alpha});
            anim.target.getAnimationHostProvider().requestUpdate(1285);
        }

        if (this.pageView.hiddenViews != null) {
            it = this.pageView.hiddenViews.iterator();
            while (it.hasNext()) {
                ((GLView) it.next()).setVisible(true);
            }
            // Cleared so a later run does not show these views again.
            this.pageView.hiddenViews.clear();
        }
    }
}
