/*
 * Acts for the delete zone while an item dragged out of a FolderLayout is over it, finding the
 * item through the dragged view's ItemHolder tag. A hide drop removes the info from the folder,
 * rebuilds the folder's views and reports the change. An uninstall drop opens the system uninstall
 * screen for the app's package.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.net.Uri;

import com.gl.engine.core.EngineContext;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.AppInfo;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.deletezone.DeleteZone;
import com.norbelor.scene3d.deletezone.DropEvent;
import com.norbelor.scene3d.item.ItemHolder;

/**
 * What the delete zone does with an app dragged out of a folder: the hide half takes it out of
 * the folder, the uninstall half asks the system to uninstall its package.
 */
class DeleteZoneListener implements com.norbelor.scene3d.deletezone.DeleteZoneListener {
    final FolderLayout folder;
    final GLIconView dragged;

    DeleteZoneListener(FolderLayout folder, GLIconView dragged) {
        this.folder = folder;
        this.dragged = dragged;
    }

    /**
     * Called when the drag ends: this listener's drag is over.
     */
    @Override
    public void onEnter(DeleteZone target) {
        target.popListener();
    }

    @Override
    public void onMove(DeleteZone target, DropEvent event) {
    }

    @Override
    public void onDrop(DeleteZone target, DropEvent event, boolean hide) {
        AppsInfo info = ((ItemHolder) dragged.getTag()).getInfo();
        if (hide) {
            folder.removeAppInfo(info);
            folder.rebuild();
            folder.notifyPosition(-1, folder.folderInfo);
        } else if (info instanceof AppInfo && ((AppInfo) info).intent != null
                && ((AppInfo) info).intent.getComponent() != null) {
            Intent uninstall = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package",
                    ((AppInfo) info).intent.getComponent().getPackageName(), null));
            // NEW_TASK lets the activity start from a context that is not itself an activity.
            uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            EngineContext.context.startActivity(uninstall);
        }
    }

    @Override
    public boolean onCheckDrop(DeleteZone target, DropEvent event) {
        // Accepts only when the dragged view carries an ItemHolder, which onDrop then casts.
        return dragged.getTag() instanceof ItemHolder;
    }
}
