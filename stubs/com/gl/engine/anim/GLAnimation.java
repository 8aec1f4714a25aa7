// Stand-in for the OpenGL UI engine: an animation bound to a view, kept by id in the view's animation host.
package com.gl.engine.anim;

import com.gl.engine.view.GLView;
import com.gles.engine.anim.ViewAnimation;

public class GLAnimation implements ViewAnimation {
    private final int id;
    private final int priority;
    /** The view the animation draws. */
    protected GLView view;
    /** The view the animation is attached to. */
    protected GLView attachedView;
    /** Start arguments for subclasses to read. */
    protected Object[] args;
    protected float[] floatArgs;

    public GLAnimation(int animationId, int priority) {
        this.id = animationId;
        this.priority = priority;
    }

    public int getId() {
        return id;
    }

    /** The id is the message that starts the animation. */
    public int getMessageId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public void init() {
    }

    public void bindView(GLView view) {
        attach(view);
        this.view = view;
    }

    public void attach(GLView view) {
        attachedView = view;
    }

    /** Runs when the host starts the animation. */
    public void prepare() {
    }

    /** A step message with its argument, sent while the animation runs. */
    public void step(int arg) {
    }

    public void stop() {
    }

    public void onScroll(float... params) {
    }

    public void updateTranslation() {
    }

    /** One frame of the running animation: by default the view just draws itself. */
    public void draw() {
        if (view != null) {
            view.drawBegin();
            view.drawSelf();
            view.drawEnd();
        }
    }

    /** Values the dispatcher hands to every held animation; subclasses read what they use. */
    public void setParams(Object... params) {
    }

    @Override
    public void setArgs(Object[] args) {
        this.args = args;
    }

    @Override
    public void setFloatArgs(float[] args) {
        floatArgs = args;
    }
}
