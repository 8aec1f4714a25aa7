/*
 * Handles the confirm button of the folder rename dialog. It hides the keyboard, does nothing once
 * the wheel is destroyed, and ignores null or blank input. A title longer than maxLength shows a
 * toast and changes nothing. Otherwise the new title goes to the icon view, the folder's node and
 * the open folder page, and then the wheel and SceneNodes are told to update the folder.
 */
package com.norbelor.scene3d.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.gl.engine.core.GlState;
import com.gl.engine.res.ResUtil;
import com.norbelor.scene3d.SceneNodes;
import com.norbelor.scene3d.model.ItemAccessor;
import com.norbelor.scene3d.utils.ToastUtil;

class RenameFolderClickListener implements DialogInterface.OnClickListener {
    final FolderWheel owner;
    final Context context;
    final FolderIconView folderView;
    final ItemAccessor folder;
    final EditText titleInput;
    final int maxLength;

    RenameFolderClickListener(FolderWheel wheel, EditText titleInput, int maxLength, Context context, FolderIconView folderView, ItemAccessor tmFolderInfo) {
        this.owner = wheel;
        this.context = context;
        this.folderView = folderView;
        this.folder = tmFolderInfo;
        this.titleInput = titleInput;
        this.maxLength = maxLength;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.hideSoftInput(titleInput);
        if (!owner.isDestroied()) {
            String newTitle = titleInput.getText().toString();
            if (newTitle != null && !"".equals(newTitle.trim())) {
                // Length is counted in Java chars, and a title of exactly maxLength is accepted.
                if(newTitle.length() > maxLength){
                    ToastUtil.show(context, ResUtil.getString(GlState.appContext, "folder_title_too_long"));
                    return;
                }
                folderView.setTitle(newTitle);
                folder.getInfo().title = newTitle;
                if (owner.getFolderPage() != null) {
                    owner.getFolderPage().setTitle(newTitle);
                }
                owner.updateFolder(folder);
                SceneNodes.updateNode(folder.getInfo());
            }
        }
    }
}
