/*
 * Keeps scene views and LauncherModel in step when folders change items. Views are found by
 * walking the whole tree from SceneHolder's scene and matching each child's tag to the item by
 * reference. Removals and preview refreshes act on those matches, and deletions also go to
 * LauncherModel.
 */
package com.norbelor.scene3d.scene;

import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.FolderIconView;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.LauncherModel;
import com.norbelor.scene3d.drag.DragItem;
import com.norbelor.scene3d.item.ItemHolder;

import java.util.ArrayList;

/**
 * Keeps the scene's views and the database in step with item changes made from folders.
 */
public final class SceneHelper {

    /**
     * Redraws the preview of the folder's icons after its contents changed at index (-1: any).
     */
    public static void notifyFolderChanged(int index, ItemHolder holder) {
        // Holders of plain apps have no preview to redraw. The index does not affect which views
        // are refreshed.
        if (!(holder.getInfo() instanceof FolderInfo)) {
            return;
        }
        FolderInfo folder = (FolderInfo) holder.getInfo();
        for (GLView view : findViews(folder)) {
            if (view instanceof FolderIconView) {
                FolderIconView icon = (FolderIconView) view;
                // Each icon gets a preview built for its own icon size, so icons of different
                // sizes for the same folder each show a fitting preview.
                icon.setPreview(folder.getPreview(icon.getIconSize()));
            }
        }
    }

    /**
     * Takes the folder out of the database and its icon out of the scene.
     */
    public static void deleteFolder(AppsInfo folder, boolean animated) {
        // The database row goes first, then every view tagged with the folder.
        LauncherModel.deleteItem(folder);
        removeViews(folder, animated);
    }

    /**
     * An item taken out of a folder leaves the database.
     */
    public static void onItemRemoved(AppsInfo info) {
        LauncherModel.deleteItem(info);
    }

    /**
     * Takes the item's views out of the scene before it moves elsewhere; delete also drops its
     * row.
     */
    public static void detachItem(AppsInfo info, boolean delete) {
        removeViews(info, false);
        if (delete) {
            LauncherModel.deleteItem(info);
        }
    }

    private static void removeViews(ItemInfo info, boolean animated) {
        for (GLView view : findViews(info)) {
            // A view already taken out of the tree has no parent and is skipped.
            if (view.getParent() != null) {
                view.getParent().removeChild(view, animated);
            }
        }
    }

    /**
     * The views of the scene tagged with the item: desktop icons carry a DragItem, folder items
     * an ItemHolder.
     */
    static ArrayList<GLView> findViews(ItemInfo info) {
        ArrayList<GLView> found = new ArrayList<>();
        collect(SceneHolder.getScene(), info, found);
        return found;
    }

    private static void collect(GLViewGroup group, ItemInfo info, ArrayList<GLView> found) {
        for (GLView child : group.getChildViews()) {
            Object tag = child.getTag();
            // Matching is by identity (==), so a separate copy of the same item's info is not
            // matched.
            if ((tag instanceof DragItem && ((DragItem) tag).getItemInfo() == info)
                    || (tag instanceof ItemHolder && ((ItemHolder) tag).getInfo() == info)) {
                found.add(child);
            } else if (child instanceof GLViewGroup) {
                collect((GLViewGroup) child, info, found);
            }
        }
    }
}
