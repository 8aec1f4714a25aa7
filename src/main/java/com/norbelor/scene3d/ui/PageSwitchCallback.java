/*
 * When an action completes, switches the host to its selected page, reading selectedPage at that
 * moment rather than at construction.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.event.ActionCallback;

class PageSwitchCallback implements ActionCallback {
    final SceneHost owner;

    PageSwitchCallback(SceneHost host) {
        this.owner = host;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.owner.switchTo(this.owner.selectedPage);
    }
}
