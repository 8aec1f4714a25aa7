/*
 * Acts as a drop target that deletes scene nodes dragged onto it, or runs their action. acceptDrop
 * decides whether a drag is taken; each time it accepts, it copies the PageView's pendingView into
 * currentView. onDrop then cleans up that currentView while it handles the node. Item nodes get a
 * confirmation dialog, and non-deletable action nodes get a remove effect or their action.
 * Deletable action nodes are removed at once.
 */
package com.norbelor.scene3d.ui;

import com.gles.engine.util.Engine;
import com.gles.engine.view.GLView;
import com.norbelor.scene3d.ActionNode;
import com.norbelor.scene3d.CardNode;
import com.norbelor.scene3d.ItemNode;
import com.norbelor.scene3d.SceneNode;
import com.norbelor.scene3d.SceneNodes;
import com.norbelor.scene3d.SceneRoot;
import com.norbelor.scene3d.card.CardTypes;
import com.norbelor.scene3d.drag.DragController;
import com.norbelor.scene3d.drag.DragObject;
import com.norbelor.scene3d.drag.DropTarget;
import com.norbelor.scene3d.model.NodeInfo;
import com.norbelor.scene3d.model.NodeModel;
import com.norbelor.scene3d.ui.grid.RemoveEffect;

/*package*/class PageEventListener
implements DropTarget {
    final PageView owner;

    PageEventListener(PageView pageView) {
        this.owner = pageView;
    }

    @Override
    public void onDragEnter(DragController controller) {
        controller.highlight();
    }

    @Override
    public void onDrop(DragController controller, DragObject dragObject, boolean skipEffect) {
        // The cast assumes NodeInfo, the only drag info acceptDrop lets through.
        SceneNode sceneNode = ((NodeInfo) dragObject.dragInfo).getNode();
        if (sceneNode instanceof ItemNode) {
            // This branch only hides the view and opens the dialog; it removes nothing here.
            this.owner.hideView(this.owner.currentView);
            this.owner.showDeleteDialog(Engine.context, controller, (ItemNode) sceneNode);
            return;
        }
        if (sceneNode instanceof ActionNode) {
            if (!((ActionNode) sceneNode).isDeletable()) {
                // A locked node, or a drop with skipEffect set, skips the animation and performs
                // the action at once. Otherwise NodeRemoveTask does the removal when the effect
                // hands it over.
                if (!((ActionNode) sceneNode).locked && !skipEffect) {
                    this.owner.hideView(this.owner.currentView);
                    RemoveEffect.play(Engine.context, (ActionNode) sceneNode, 25, new NodeRemoveTask(this, sceneNode));
                    return;
                }
                SceneRoot.actions.perform((ActionNode) sceneNode);
                return;
            }
            // The model is updated first. Then the node's own view is released and destroyed if
            // one is found; if not, currentView is destroyed instead. The node is deleted last.
            NodeModel.getInstance().updateNode(sceneNode, -1);
            GLView view = this.owner.findView(sceneNode);
            if (view != null) {
                this.owner.releaseView(view);
                view.onDestroy();
            } else if (this.owner.currentView != null) {
                this.owner.currentView.onDestroy();
                this.owner.currentView = null;
            }
            SceneNodes.delete(sceneNode);
        }
    }

    @Override
    public boolean acceptDrop(DragController controller, DragObject dragObject) {
        SceneNode sceneNode;
        // Drags whose info is not NodeInfo are refused. Action nodes and removable card nodes also
        // switch the controller into deleting mode, while item nodes leave it unchanged.
        if (dragObject.dragInfo instanceof NodeInfo) {
            sceneNode = ((NodeInfo) dragObject.dragInfo).getNode();
            if (sceneNode instanceof ItemNode) {
                this.owner.currentView = this.owner.pendingView;
                return true;
            }
            if (sceneNode instanceof ActionNode) {
                this.owner.currentView = this.owner.pendingView;
                controller.setDeleting(true);
                return true;
            }
            if (sceneNode instanceof CardNode && CardTypes.isRemovable(((CardNode) sceneNode).type)) {
                this.owner.currentView = this.owner.pendingView;
                controller.setDeleting(true);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onDragExit(DragController controller, DragObject dragObject) {
    }
}
