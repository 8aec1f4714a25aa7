// Stand-in for the OpenGL UI engine: makes a view's animation for a message id; only the fold (1283) has one here.
package com.engine.gl.anim.factory;

import com.gl.engine.anim.GLAnimation;
import com.gl.engine.view.GLView;
import com.norbelor.scene3d.anim.scroll.FoldAnimation;

public final class AnimationFactory {
    /** The folder's scroll fold, started with the bounds the folder dispatches. */
    public static final int FOLD = 1283;

    private AnimationFactory() {
    }

    /** The animation for the id, set up and bound to the view, or null when the id has none. */
    public static GLAnimation create(GLView view, int animationId, int priority) {
        GLAnimation animation;
        switch (animationId) {
        case FOLD:
            animation = new FoldAnimation(animationId, priority);
            break;
        default:
            return null;
        }
        animation.init();
        animation.bindView(view);
        return animation;
    }
}
