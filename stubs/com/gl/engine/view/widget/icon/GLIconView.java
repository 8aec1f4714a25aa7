// Stand-in for the OpenGL UI engine: an icon with a label; it holds the label and the geometry of both and draws nothing.
package com.gl.engine.view.widget.icon;

import android.graphics.Typeface;

import com.c.a.f.a.a.af;
import com.gl.engine.texture.Texture;
import com.gl.engine.view.widget.GLViewGroup;
import com.gles.engine.view.widget.GLImageView;

public class GLIconView extends GLImageView implements af {
    private float iconWidth;
    private float iconHeight;
    private float iconX;
    private float iconY;
    private String label;
    private float labelSize;
    private float labelTop;
    private float labelWidth;
    private Object notification;

    public GLIconView(GLViewGroup parent) {
        super(parent);
    }

    /** The icon, its size and its place inside the view (px). */
    public void setIcon(Texture icon, float width, float height, float x, float y) {
        iconWidth = width;
        iconHeight = height;
        iconX = x;
        iconY = y;
    }

    public float getIconSize() {
        return iconWidth;
    }

    public void setLabel(String text, float size, Typeface typeface, int color, Object style, boolean root) {
        label = text;
        labelSize = size;
    }

    /** The label's top and width (px), below the icon. */
    public void setLabel(String text, float top, Typeface typeface, float width, Object style, boolean root) {
        label = text;
        labelTop = top;
        labelWidth = width;
    }

    public String getLabel() {
        return label;
    }

    /** Grows the view to hold the icon and the label line below it. */
    public void build() {
        float w = Math.max(getPixelWidth(), Math.max(iconX + iconWidth, labelWidth));
        float labelBottom = Math.max(labelTop, iconY + iconHeight) + labelSize;
        float h = Math.max(getPixelHeight(), labelBottom);
        layout(getPixelLeft(), getPixelTop(), w, h);
    }

    public void applyChanges() {
        build();
    }

    /** Nothing is drawn, so the holder is not kept: the badge is the notification set through a(). */
    public void setNotificationHolder(Object holder) {
    }

    /** No icon here shows tips. */
    public Object getTipsManager() {
        return null;
    }

    @Override
    public boolean w() {
        return notification != null;
    }

    @Override
    public Object x() {
        return notification;
    }

    @Override
    public void a(Object notification, int textBackgroundResId) {
        this.notification = notification;
    }
}
