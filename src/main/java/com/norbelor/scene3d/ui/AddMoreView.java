/*
 * Takes its cell placement from FolderItemView unchanged.
 */
package com.norbelor.scene3d.ui;

/**
 * The button after a folder's items that opens the app picker.
 */
class AddMoreView extends FolderItemView {
    AddMoreView(FolderLayout parent, FolderLayout folder) {
        super(parent, folder);
    }
}
