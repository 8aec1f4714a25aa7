// Stand-in for the OpenGL UI engine: the other look of a folder icon (a FolderIconView).
package com.engine.gl.ui.view.widget;

import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.FolderIconView;

public class AltFolderIconView extends FolderIconView {
    public AltFolderIconView(GLViewGroup parent) {
        super(parent);
    }
}
