/*
 * Works out the difference between the folder's current contents and the picker's selection. It
 * applies that difference one item at a time, then rebuilds the folder, notifies its position and
 * shows its items.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.FolderInfo;

import java.util.ArrayList;

/**
 * Applies the app picker's selection to the folder: newly selected apps join it, deselected ones
 * leave it; then the folder is rebuilt, its icon refreshed and its items shown again.
 */
class PickerConfirmListener implements AppPickerPanel.OnConfirmListener {
    final FolderLayout folder;

    PickerConfirmListener(FolderLayout folder) {
        this.folder = folder;
    }

    @Override
    public void onConfirm(AppPickerPanel panel, ArrayList selected) {
        // This copy of the contents is taken before any change. Removing items then does not
        // disturb the loop, and the second loop still compares against the old contents.
        ArrayList contents = new ArrayList(((FolderInfo) folder.folderInfo.getInfo()).getContents());
        for (Object info : contents) {
            if (!selected.contains(info)) {
                folder.removeAppInfo((AppsInfo) info);
            }
        }
        // Apps already in the folder are skipped, so confirming an unchanged selection adds and
        // removes nothing.
        for (Object info : selected) {
            if (!contents.contains(info)) {
                folder.addAppInfo((AppsInfo) info);
            }
        }
        folder.rebuild();
        folder.notifyPosition(-1, folder.folderInfo);
        folder.animateVisibility(true);
    }
}
