// Stand-in for the OpenGL UI engine: a leaf view that animations can be attached to (icons, labels).
package com.gl.engine.view.widget;

import com.engine.gl.node.view.DrawNode;
import com.gl.engine.view.GLView;

public class GLWidget extends GLView implements DrawNode {
    private boolean canRecycleBmp = true;

    public GLWidget() {
    }

    public GLWidget(GLViewGroup parent) {
        super(parent);
    }

    /** False keeps the bitmap alive when the widget goes, because another view still shows it. */
    public void setCanRecycleBmp(boolean canRecycle) {
        canRecycleBmp = canRecycle;
    }

    public boolean canRecycleBmp() {
        return canRecycleBmp;
    }
}
