// Stand-in for the OpenGL UI engine: a view's animations by id, at most one running; it runs on the main looper with the frames.
package com.gl.engine.anim;

import com.engine.gl.anim.AnimationHost;
import com.gl.engine.view.GLView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AnimationHostProvider {
    private final LinkedHashMap<Integer, GLAnimation> animations = new LinkedHashMap<>();
    private GLView view;
    private GLAnimation current;
    private AnimationCallback finishListener;

    public void bind(GLView view) {
        this.view = view;
    }

    public void addAnimation(int id, GLAnimation animation) {
        animations.put(id, animation);
    }

    protected void clear() {
        animations.clear();
    }

    public GLAnimation getAnimation(int id) {
        return animations.get(id);
    }

    public ArrayList<GLAnimation> getAnimations() {
        return new ArrayList<>(animations.values());
    }

    /** The host for the animation with this id, or null when it has none. */
    public AnimationHost getHost(int id) {
        return this instanceof AnimationHost && animations.containsKey(id) ? (AnimationHost) this : null;
    }

    public void play(int id) {
        start(id);
    }

    /**
     * Runs the animation with this id; a running one of higher priority keeps running. Nothing
     * happens for an id the host does not hold.
     */
    public void start(int id) {
        GLAnimation animation = animations.get(id);
        if (animation == null || animation == current) {
            return;
        }
        if (current != null) {
            if (current.getPriority() > animation.getPriority()) {
                return;
            }
            current.stop();
        }
        current = animation;
        animation.prepare();
    }

    public GLAnimation getCurrentAnimation() {
        return current;
    }

    public GLAnimation getRunning() {
        return current;
    }

    /** Sends a step message to the animation with this id while it runs. */
    public void step(int id, int arg) {
        if (current != null && current.getId() == id) {
            current.step(arg);
        }
    }

    /** Stops the running animation when it has this id; a negative id stops whatever runs. */
    public void stop(int id) {
        if (current != null && (id < 0 || current.getId() == id)) {
            current.stop();
            finish();
        }
    }

    public void stopAll() {
        stop(-1);
    }

    /** Ends the running animation with this id; it stays held for the next start. */
    public void removeAnimation(int id) {
        if (current != null && current.getId() == id) {
            finish();
        }
    }

    public void setOnFinishListener(AnimationCallback listener) {
        finishListener = listener;
    }

    private void finish() {
        current = null;
        AnimationCallback listener = finishListener;
        finishListener = null;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
