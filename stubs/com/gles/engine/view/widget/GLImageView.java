// Stand-in for the OpenGL UI engine: a view that shows an image (icons are ones); it can tell its running animation.
package com.gles.engine.view.widget;

import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.GLWidget;
import com.gles.engine.anim.ViewAnimation;

public class GLImageView extends GLWidget {

    public GLImageView(GLViewGroup parent) {
        super(parent);
    }

    /** The animation running on this view, or null. */
    public ViewAnimation getGLAnimationView() {
        return hasAnimationHostProvider() ? getAnimationHostProvider().getCurrentAnimation() : null;
    }
}
