/*
 * Handles a remove-item confirmation: the positive button removes the node from the page and
 * destroys its view, any other button just dismisses the dialog.
 */
package com.norbelor.scene3d.ui;

import android.content.DialogInterface;

import com.gl.engine.view.GLView;
import com.norbelor.scene3d.ItemNode;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    final PageItemView pageView;
    final ItemNode node;
    final GLView entry;

    DialogClickListener(PageItemView pageView, ItemNode node, GLView entry) {
        this.pageView = pageView;
        this.node = node;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The view is fetched before removeItem runs, and destroyed only when removal returns
            // true and the view exists and is not already destroyed.
            GLView view = this.pageView.findView(this.node);
            if ((this.pageView.removeItem(this.node, this.entry)) && (view != null) && (!view.isDestroied())) {
                view.onDestroy();
            }
        } else {
            dialog.dismiss();
        }
    }
}
