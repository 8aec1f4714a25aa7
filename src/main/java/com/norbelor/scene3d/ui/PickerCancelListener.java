/*
 * When the picker is cancelled, the folder's items are shown again with the folder's animated
 * visibility, and the folder's contents stay unchanged.
 */
package com.norbelor.scene3d.ui;

/**
 * Brings the folder's items back when the app picker is cancelled.
 */
class PickerCancelListener implements AppPickerPanel.OnCancelListener {
    final FolderLayout folder;

    PickerCancelListener(FolderLayout folder) {
        this.folder = folder;
    }

    @Override
    public void onCancel(AppPickerPanel panel) {
        folder.animateVisibility(true);
    }
}
