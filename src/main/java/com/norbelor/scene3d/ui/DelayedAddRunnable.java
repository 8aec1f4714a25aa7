/*
 * Adds a dropped node to the page once a confirm dialog accepts it, first moving it under the
 * page's node in the repository, then adding it to the page view.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.scene3d.SceneNode;
import com.norbelor.scene3d.model.NodeRepository;

class DelayedAddRunnable implements Runnable {
    final TouchEventListener parent;
    final SceneNode node;

    DelayedAddRunnable(TouchEventListener listener, SceneNode node) {
        this.parent = listener;
        this.node = node;
    }

    @Override
    public void run() {
        NodeRepository.getInstance().moveNode(this.node, this.parent.pageView.pageNode);
        this.parent.pageView.addNode(this.node, true);
    }
}
