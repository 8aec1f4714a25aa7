// Stand-in for the OpenGL UI engine: the workspace's icon view (a GLIconView).
package com.engine.gl.ui.view.widget;

import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.GLIconView;

public class IconView extends GLIconView {
    public IconView(GLViewGroup parent) {
        super(parent);
    }
}
