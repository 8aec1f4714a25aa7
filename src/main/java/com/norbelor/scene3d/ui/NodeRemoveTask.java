/*
 * Runs a removal later, after PageEventListener.onDrop hands it to RemoveEffect.play. It performs
 * a card node's action, updates the node in NodeModel with -1, and then releases, destroys and
 * clears the PageView's currentView.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.scene3d.CardNode;
import com.norbelor.scene3d.SceneNode;
import com.norbelor.scene3d.SceneRoot;
import com.norbelor.scene3d.model.NodeModel;

/*package*/class NodeRemoveTask
implements Runnable {
    final PageEventListener owner;
    final SceneNode node;

    NodeRemoveTask(PageEventListener pageEventListener, SceneNode sceneNode) {
        this.owner = pageEventListener;
        this.node = sceneNode;
    }

    @Override
    public void run() {
        if (this.node instanceof CardNode) {
            SceneRoot.actions.performNode(this.node);
        }
        NodeModel.getInstance().updateNode(this.node, -1);
        // owner.owner is the PageView behind the drop listener. The null check lets the task
        // finish when acceptDrop left no view.
        if (this.owner.owner.currentView != null) {
            this.owner.owner.releaseView(this.owner.owner.currentView);
            this.owner.owner.currentView.onDestroy();
            this.owner.owner.currentView = null;
        }
    }
}
