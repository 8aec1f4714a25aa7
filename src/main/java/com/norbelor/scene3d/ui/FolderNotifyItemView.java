package com.norbelor.scene3d.ui;

import com.gl.engine.view.widget.icon.GLNotifyIconView;

/**
 * A FolderLayout item that shows notification badges.
 */
class FolderNotifyItemView extends GLNotifyIconView {
    final FolderLayout folder;

    FolderNotifyItemView(FolderLayout parent, FolderLayout folder) {
        super(parent);
        this.folder = folder;
    }

    @Override
    public void applyChanges() {
        FolderItemView.placeInCell(this);
        super.applyChanges();
    }
}
