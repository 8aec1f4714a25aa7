// Stand-in for the OpenGL UI engine: the Android View that hosts the root GL view group, feeds it touches and runs its frames.
package com.gl.engine.core;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.gl.engine.event.TouchEvent;
import com.gl.engine.view.widget.GLViewGroup;

public class EngineView extends View {
    private final GLViewGroup root;

    /** Sets up the engine for the activity and makes the full-screen root view group. */
    public EngineView(Activity activity) {
        super(activity);
        Engine.init(activity);
        root = new GLViewGroup(null);
        root.layout(0, 0, Screen.width, Screen.height);
        Engine.root = root;
        setClickable(true);
    }

    public GLViewGroup getRoot() {
        return root;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Screen.setSize(w, h);
            root.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return root.dispatchTouchEvent(new TouchEvent(event));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Engine.activate();
    }

    @Override
    protected void onDetachedFromWindow() {
        Engine.deactivate();
        super.onDetachedFromWindow();
    }
}
