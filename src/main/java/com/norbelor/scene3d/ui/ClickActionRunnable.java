/*
 * Performs a click on the UI thread using data captured in its ClickRunnable2: an intent launches
 * the target item, otherwise a clicked view goes to PluginTransfer, and with neither nothing
 * happens.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.GLView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;

class ClickActionRunnable implements Runnable {
    final ClickRunnable2 parent;

    ClickActionRunnable(ClickRunnable2 runnable) {
        this.parent = runnable;
    }

    @Override
    public void run() {
        if (this.parent.intent != null) {
            this.parent.pageView.launchItem((GLView) this.parent.target, this.parent.scene);
        } else if (this.parent.clickedView != null) {
            PluginTransfer.handleClickMainVew(this.parent.clickedView);
        }
    }
}
