/*
 * Gives GLAnimation empty init, onScroll, draw and bindView bodies, so a subclass overrides only
 * the hooks it needs and inherits no drawing or view binding.
 */
package com.norbelor.scene3d.anim.scroll;

import com.gl.engine.anim.GLAnimation;
import com.gl.engine.view.GLView;

/**
 * 空实现的动画父类<br>
 * BaseAnimation是一个空实现的动画父类，主要是为了方便子类，只需要重点实现其中的几个方法即可。
 */
public class BaseAnimation extends GLAnimation {

    public BaseAnimation(int animationId, int priority) {
        super(animationId, priority);
    }

    @Override
    public void init() {
    }

    @Override
    public void onScroll(float... params) {
    }

    @Override
    public void draw() {
    }

    @Override
    public void bindView(GLView par) {
    }

}
