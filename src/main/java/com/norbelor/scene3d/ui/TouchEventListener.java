/*
 * Lets a page accept dropped scene nodes: acceptDrop admits item, action, card and widget nodes
 * and sets the session's keep-view flag, and onDrop moves the node into this page according to its
 * kind.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.core.Engine;
import com.norbelor.scene3d.ActionNode;
import com.norbelor.scene3d.CardNode;
import com.norbelor.scene3d.ItemNode;
import com.norbelor.scene3d.SceneNode;
import com.norbelor.scene3d.SceneNodes;
import com.norbelor.scene3d.SceneRuntime;
import com.norbelor.scene3d.WidgetNode;
import com.norbelor.scene3d.drag.DragObject;
import com.norbelor.scene3d.drag.DragSession;
import com.norbelor.scene3d.drag.DropListener;
import com.norbelor.scene3d.model.NodeHolder;
import com.norbelor.scene3d.model.NodeRepository;
import com.norbelor.scene3d.ui.dialog.ConfirmDialog;

class TouchEventListener implements DropListener {
    final PageItemView pageView;

    TouchEventListener(PageItemView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onDragEnter(DragSession item, DragObject hit) {
    }

    @Override
    public void onDragExit(DragSession item) {
        // Leaving the page finishes the drag session at once.
        item.finish();
    }

    @Override
    public void onDrop(DragSession item, DragObject hit, boolean longPress) {
        // Assumes the drag info is a NodeHolder, which acceptDrop checks before returning true; a
        // null node ends the drop with no change.
        SceneNode node = ((NodeHolder) hit.dragInfo).getNode();

        if (node != null) {
            if (node instanceof ItemNode) {
                // Item nodes are placed by dropItem at the drag view's current location.
                this.pageView.dropItem(Engine.activity, item, (ItemNode) node, hit.dragView.getLocation());
            } else if (node instanceof ActionNode) {
                // Installed actions join the page like cards: moved under the page node in the
                // repository, added to the view, then announced, though nodeListener is not called
                // for them.
                if (((ActionNode) node).isInstalled()) {
                    NodeRepository.getInstance().moveNode(node, this.pageView.pageNode);
                    this.pageView.addNode(node, true);
                    SceneNodes.notifyAdded(node);
                } else if (((ActionNode) node).prompted || longPress) {
                    SceneRuntime.ActionHandler.handle((ActionNode) node);
                } else {
                    // Ask first; the node is added once the dialog confirms
                    item.setKeepView(true);
                    ConfirmDialog.show(Engine.activity, (ActionNode) node, 25, new DelayedAddRunnable(this, node));
                }
            } else if (node instanceof CardNode) {
                // The repository move comes before addNode, and both notifications follow, so they
                // run after the node is in place.
                NodeRepository.getInstance().moveNode(node, this.pageView.pageNode);
                this.pageView.addNode(node, true);
                if (SceneRuntime.nodeListener != null) {
                    // Cards report the page id and the node's container, whereas widgets below
                    // report the page node itself.
                    SceneRuntime.nodeListener.onNodeAdded(this.pageView.getPageId(), node.container, node);
                }
                SceneNodes.notifyAdded(node);
            } else if (node instanceof WidgetNode) {
                NodeRepository.getInstance().moveNode(node, this.pageView.pageNode);
                this.pageView.addNode(node, true);
                if (SceneRuntime.nodeListener != null) {
                    SceneRuntime.nodeListener.onNodeAdded(this.pageView.pageNode, (WidgetNode) node);
                }
                SceneNodes.notifyAdded(node);
            }
        }
    }

    @Override
    public boolean acceptDrop(DragSession item, DragObject hit) {
        if ((hit.dragInfo instanceof NodeHolder)) {
            SceneNode node = ((NodeHolder) hit.dragInfo).getNode();
            // Item nodes clear the keep-view flag; action, card and widget nodes set it; any other
            // node or drag info is refused.
            if ((node instanceof ItemNode)) {
                item.setKeepView(false);
                return true;
            }
            if ((node instanceof ActionNode)) {
                item.setKeepView(true);
                return true;
            }
            if ((node instanceof CardNode)) {
                item.setKeepView(true);
                return true;
            }
            if ((node instanceof WidgetNode)) {
                item.setKeepView(true);
                return true;
            }
        }

        return false;
    }
}
