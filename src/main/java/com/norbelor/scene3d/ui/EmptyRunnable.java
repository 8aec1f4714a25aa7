/*
 * Holds a page view and a component, and its run method performs no action.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.component.GLComponent;

class EmptyRunnable implements Runnable {
    final PageItemView pageView;
    final GLComponent entry;

    EmptyRunnable(PageItemView pageView, GLComponent component) {
        this.pageView = pageView;
        this.entry = component;
    }

    @Override
    public void run() {
    }
}
