/*
 * Handles the delete confirmation for a dropped item. Confirming removes the item from the
 * PageView and then releases, destroys and clears its currentView, which acceptDrop filled from
 * pendingView. Any other button only dismisses the dialog.
 */
package com.norbelor.scene3d.ui;

import android.content.DialogInterface;

import com.norbelor.scene3d.ItemNode;

/*package*/class DeleteDialogListener
implements DialogInterface.OnClickListener {
    final PageView owner;
    final ItemNode node;

    DeleteDialogListener(PageView pageView, ItemNode itemNode) {
        this.owner = pageView;
        this.node = itemNode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.owner.removeItem(this.node);
            if (this.owner.currentView != null) {
                this.owner.releaseView(this.owner.currentView);
                this.owner.currentView.onDestroy();
                this.owner.currentView = null;
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
