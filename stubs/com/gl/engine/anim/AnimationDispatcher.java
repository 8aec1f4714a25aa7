// Stand-in for the OpenGL UI engine: sends scroll values, bounds and messages to the animations of a group's children.
package com.gl.engine.anim;

import com.gl.engine.core.EngineContext;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLViewGroup;

import java.util.ArrayList;

public class AnimationDispatcher {

    private static ArrayList<AnimationHostProvider> providers(GLViewGroup group) {
        ArrayList<AnimationHostProvider> result = new ArrayList<>();
        for (GLView child : new ArrayList<>(group.getChildViews())) {
            if (child.getAnimationHostProvider() != null) {
                result.add(child.getAnimationHostProvider());
            }
        }
        return result;
    }

    /** The running animations get the scroll position. */
    public static void dispatchScroll(GLViewGroup group, float[] values) {
        for (AnimationHostProvider provider : providers(group)) {
            GLAnimation animation = provider.getCurrentAnimation();
            if (animation != null) {
                animation.onScroll(values);
            }
        }
    }

    /** Every held animation gets the parameters. */
    public static void dispatchBounds(GLViewGroup group, Object[] params) {
        for (AnimationHostProvider provider : providers(group)) {
            for (GLAnimation animation : provider.getAnimations()) {
                animation.setParams(params);
            }
        }
    }

    /** Starts the animation with this id on every child that holds one. */
    public static void sendMessage(GLViewGroup group, int id) {
        for (AnimationHostProvider provider : providers(group)) {
            provider.play(id);
        }
    }

    /** Sends a step message with its argument, on the main looper, to running animations of this id. */
    public static void postMessage(final GLViewGroup group, final int id, final int arg) {
        EngineContext.post(new Runnable() {
            @Override
            public void run() {
                for (AnimationHostProvider provider : providers(group)) {
                    provider.step(id, arg);
                }
            }
        });
    }
}
