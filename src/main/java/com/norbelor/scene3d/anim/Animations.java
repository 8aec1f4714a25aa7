/*
 * Builds a new AnimationHost for one node, bound to that node and holding at most the one
 * animation the factory makes for the id. Each call gives a separate host, and the caller keeps
 * and starts it.
 */
package com.norbelor.scene3d.anim;

import com.engine.gl.anim.AnimationHost;
import com.engine.gl.anim.factory.AnimationFactory;
import com.engine.gl.node.view.DrawNode;
import com.gl.engine.anim.GLAnimation;
import com.gl.engine.view.GLView;

/**
 * Gives a drawn node its own host for one animation id.
 */
public class Animations {

    /**
     * The host holds the factory's animation for the id, or nothing when the factory has none; it
     * is never null, and start() on an empty host runs nothing.
     */
    public static AnimationHost attach(DrawNode target, int animationId, int priority) {
        AnimationHost host = new AnimationHost();
        // The cast means target must be a GLView; any other DrawNode throws ClassCastException.
        GLView view = (GLView) target;
        host.bind(view);
        GLAnimation animation = AnimationFactory.create(view, animationId, priority);
        if (animation != null) {
            host.addAnimation(animationId, animation);
        }
        return host;
    }
}
