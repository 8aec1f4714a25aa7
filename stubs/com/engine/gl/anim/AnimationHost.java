// Stand-in for the OpenGL UI engine: the animation host a view gets; it also runs one animation on request.
package com.engine.gl.anim;

import com.gl.engine.anim.AnimationHostProvider;
import com.gl.engine.anim.GLAnimation;

public class AnimationHost extends AnimationHostProvider {

    /** Runs the held animation of highest priority. */
    public void start() {
        GLAnimation best = null;
        for (GLAnimation animation : getAnimations()) {
            if (best == null || animation.getPriority() > best.getPriority()) {
                best = animation;
            }
        }
        if (best != null) {
            start(best.getId());
        }
    }

    public boolean isRunning() {
        return getCurrentAnimation() != null;
    }

    /** One frame step of the running animation. */
    public void update() {
        GLAnimation animation = getCurrentAnimation();
        if (animation != null) {
            animation.step(0);
        }
    }

    /** Stops and drops every animation. */
    public void release() {
        stopAll();
        clear();
    }
}
