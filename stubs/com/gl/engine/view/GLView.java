// Stand-in for the OpenGL UI engine: a view that holds its geometry in screen pixels, hit-tests and draws nothing.
package com.gl.engine.view;

import android.graphics.RectF;

import com.engine.gl.node.Node;
import com.gl.engine.anim.AnimationHostProvider;
import com.gl.engine.anim.GLAnimation;
import com.gl.engine.core.Screen;
import com.gl.engine.event.EventHost;
import com.gl.engine.event.TouchEvent;
import com.gl.engine.event.Touchable;
import com.gl.engine.view.widget.GLViewGroup;

/**
 * layout() takes screen pixels (left, top, width, height). Translations, getLeft/getTop/getRight/
 * getBottom and getHeightUnit are in GL units: 1 unit = 1 px, y points up
 * (Screen.toGLY). The on-screen rect adds the offset and canvas translations of the view and of
 * its ancestors.
 */
public class GLView implements Touchable, Node {
    protected GLViewGroup parent;
    private Object tag;
    private float left;
    private float top;
    private float width;
    private float height;
    private float offsetX;
    private float offsetY;
    private float offsetZ;
    private float canvasX;
    private float canvasY;
    private float alpha = 1;
    private boolean visible = true;
    private boolean destroyed;
    private int colorARGB;
    private EventHost host;
    private AnimationHostProvider hostProvider;

    public GLView() {
    }

    /** A view made with a parent is added to it. */
    public GLView(GLViewGroup parent) {
        if (parent != null) {
            parent.addChild(this);
        }
    }

    public GLViewGroup getParent() {
        return parent;
    }

    public void setParent(GLViewGroup parent) {
        this.parent = parent;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void layout(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public float getPixelLeft() {
        return left;
    }

    public float getPixelTop() {
        return top;
    }

    public float getPixelWidth() {
        return width;
    }

    public float getPixelHeight() {
        return height;
    }

    public float getLeft() {
        return Screen.toGLX(left) + offsetX;
    }

    public float getTop() {
        return Screen.toGLY(top) + offsetY;
    }

    public float getRight() {
        return Screen.toGLX(left + width) + offsetX;
    }

    public float getBottom() {
        return Screen.toGLY(top + height) + offsetY;
    }

    public float getHeightUnit() {
        return Screen.toGLSize(height);
    }

    public float getZ() {
        return offsetZ;
    }

    /** Moves the view for good (GL units). */
    public void translateOffset(float x, float y, float z) {
        offsetX += x;
        offsetY += y;
        offsetZ += z;
    }

    public void translateCanvasTo(float x, float y) {
        canvasX = x;
        canvasY = y;
    }

    public void translateCanvasOffset(float x, float y) {
        canvasX += x;
        canvasY += y;
    }

    public float getTranslateCanvasX() {
        return canvasX;
    }

    public float getTranslateCanvasY() {
        return canvasY;
    }

    public void setTranslateCanvasDefaultValue() {
        canvasX = 0;
        canvasY = 0;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setColorARGB(int color) {
        colorARGB = color;
    }

    public int getColorARGB() {
        return colorARGB;
    }

    /** The rect on screen in pixels, moved by the translations of this view and its ancestors. */
    public RectF getAABBPixRectF() {
        float dx = 0;
        float dy = 0;
        for (GLView v = this; v != null; v = v.parent) {
            dx += v.offsetX + v.canvasX;
            dy += v.offsetY + v.canvasY;
        }
        // dx and dy are GL units, and GL y points up
        float x = left + Screen.toPixelSize(dx);
        float y = top - Screen.toPixelSize(dy);
        return new RectF(x, y, x + width, y + height);
    }

    /** The views have no padding of their own, so this is the same rect. */
    public RectF getAABBPixPaddingRectF() {
        return getAABBPixRectF();
    }

    @Override
    public boolean isEventIn(float x, float y) {
        return visible && getAABBPixRectF().contains(x, y);
    }

    /**
     * True when the view and its ancestors are shown and its rect reaches the screen: with
     * checkAlpha it must also be opaque at all, with fully it must lie wholly inside, the screen
     * grown by margin pixels on each side.
     */
    public boolean isWindowVisible(boolean checkAlpha, boolean fully, int margin) {
        for (GLView v = this; v != null; v = v.parent) {
            if (!v.visible || v.destroyed || (checkAlpha && v.alpha <= 0)) {
                return false;
            }
        }
        RectF screen = new RectF(-margin, -margin, Screen.width + margin, Screen.height + margin);
        RectF rect = getAABBPixRectF();
        return fully ? screen.contains(rect) : RectF.intersects(screen, rect);
    }

    public EventHost getHost() {
        if (host == null) {
            host = new EventHost(this);
        }
        return host;
    }

    /** Touch delivery; a group first offers the event to its children. */
    public boolean dispatchTouchEvent(TouchEvent event) {
        return handleTouchEvent(event);
    }

    @Override
    public boolean handleTouchEvent(TouchEvent event) {
        return host != null && host.onTouchEvent(event);
    }

    /** One frame: a running animation draws the view, otherwise the view draws itself. */
    public void onDraw() {
        if (!visible || destroyed) {
            return;
        }
        GLAnimation animation = hostProvider != null ? hostProvider.getCurrentAnimation() : null;
        if (animation != null) {
            animation.draw();
        } else {
            drawBegin();
            drawSelf();
            drawEnd();
        }
    }

    public void drawBegin() {
    }

    /** Nothing is rendered; a group draws its children here. */
    public void drawSelf() {
    }

    public void drawEnd() {
    }

    public AnimationHostProvider getAnimationHostProvider() {
        return hostProvider;
    }

    public boolean hasAnimationHostProvider() {
        return hostProvider != null;
    }

    public void setHostProvider(AnimationHostProvider provider) {
        hostProvider = provider;
        if (provider != null) {
            provider.bind(this);
        }
    }

    /** A destroyed view stops its animations and press and leaves its parent. */
    public void onDestroy() {
        destroyed = true;
        if (host != null) {
            host.cancelPending();
        }
        if (hostProvider != null) {
            hostProvider.stopAll();
        }
        if (parent != null) {
            parent.detachChild(this);
        }
    }

    @Override
    public boolean isDestroied() {
        return destroyed;
    }
}
