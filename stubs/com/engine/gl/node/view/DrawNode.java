// Stand-in for the OpenGL UI engine: a drawn node that animations attach to (every GLWidget is one).
package com.engine.gl.node.view;

import com.engine.gl.node.Node;
import com.gl.engine.anim.AnimationHostProvider;

public interface DrawNode extends Node {
    boolean hasAnimationHostProvider();

    AnimationHostProvider getAnimationHostProvider();
}
