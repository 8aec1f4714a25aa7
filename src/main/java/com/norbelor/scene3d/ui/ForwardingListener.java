/*
 * Passes state-change events through to a StateObserver given at construction, and drops them when
 * that observer is null.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.component.state.StateObserver;

public class ForwardingListener implements StateChangeListener {
    private StateObserver delegate;

    public ForwardingListener(StateObserver delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStateChanged(boolean pressed, boolean isMenu) {
        if (delegate != null) {
            delegate.onStateChanged(pressed, isMenu);
        }
    }
}
