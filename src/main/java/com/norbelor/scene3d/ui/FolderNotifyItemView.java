/*
 * Adds no behaviour of its own; layout and badges come from FolderItemView.
 */
package com.norbelor.scene3d.ui;

/**
 * A FolderLayout item that shows notification badges; it is laid out like any FolderItemView.
 */
class FolderNotifyItemView extends FolderItemView {
    FolderNotifyItemView(FolderLayout parent, FolderLayout folder) {
        super(parent, folder);
    }
}
