/*
 * Handles a tap on a folder's add-more button: it first hides the folder's items with an
 * animation, then opens the app picker where they were.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.event.OnGLClickListener;
import com.gl.engine.event.Touchable;

/**
 * Fades the folder's items out and opens the app picker over them.
 */
class AddMoreClickListener implements OnGLClickListener {
    final FolderLayout folder;

    AddMoreClickListener(FolderLayout folder) {
        this.folder = folder;
    }

    @Override
    public void onClick(Touchable view) {
        folder.animateVisibility(false);
        folder.showAppPicker();
    }
}
