// Stand-in for the OpenGL UI engine: a folder's icon with the preview of its first items.
package com.gl.engine.view.widget.icon;

import android.graphics.Bitmap;

import com.gl.engine.view.widget.GLViewGroup;

public class FolderIconView extends GLIconView {
    /** How many of the folder's first items the preview shows. */
    public static final int PREVIEW_COUNT = 4;

    private Bitmap preview;

    public FolderIconView(GLViewGroup parent) {
        super(parent);
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }
}
