/*
 * Settles a pending page switch: may add the pending page to the host, then always clears the
 * pending state and refreshes the layout.
 */
package com.norbelor.scene3d.ui;

class PendingPageRunnable implements Runnable {
    final SceneHost view;

    PendingPageRunnable(SceneHost host) {
        this.view = host;
    }

    @Override
    public void run() {
        // Adds only when a switch is pending, the pending page is the last one, is neither
        // selected nor active, and its item view holds no children.
        if (this.view.pendingSwitch && this.view.getPageCount() - 1 == this.view.pendingPage && this.view.selectedPage != this.view.pendingPage && this.view.pendingPage != this.view.getActivePage()) {
            PageItemView itemView = this.view.getItemView(this.view.pendingPage);
            if (itemView != null && itemView.getChildCount() == 0) {
                this.view.addPage(itemView);
            }
        }
        this.view.pendingSwitch = false;
        this.view.resetPending();
        this.view.refreshLayout();
    }
}
