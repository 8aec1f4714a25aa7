// Stand-in for the OpenGL UI engine: an icon with a label; it holds the image, the label and their geometry and draws nothing.
package com.gl.engine.view.widget.icon;

import android.graphics.Typeface;

import com.c.a.f.a.a.af;
import com.gl.engine.texture.Texture;
import com.gl.engine.view.widget.GLViewGroup;
import com.gles.engine.view.widget.GLImageView;

public class GLIconView extends GLImageView implements af {
    private Texture icon;
    private float iconWidth;
    private float iconHeight;
    private float iconX;
    private float iconY;
    private String label;
    private float labelSize;
    private float labelTop;
    private float labelWidth;
    private int labelColor;
    private Typeface typeface;
    private Object labelStyle;
    private boolean rootLabel;
    private Object notificationHolder;
    private Object notification;
    private int notificationBackground;
    /** Set by views that show tips; null when the icon has none. */
    protected Object tipsManager;

    public GLIconView(GLViewGroup parent) {
        super(parent);
    }

    /** The icon, its size and its place inside the view (px). */
    public void setIcon(Texture icon, float width, float height, float x, float y) {
        this.icon = icon;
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
        this.typeface = typeface;
        labelColor = color;
        labelStyle = style;
        rootLabel = root;
    }

    /** The label's top and width (px), below the icon. */
    public void setLabel(String text, float top, Typeface typeface, float width, Object style, boolean root) {
        label = text;
        labelTop = top;
        this.typeface = typeface;
        labelWidth = width;
        labelStyle = style;
        rootLabel = root;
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

    public void setNotificationHolder(Object holder) {
        notificationHolder = holder;
    }

    public Object getTipsManager() {
        return tipsManager;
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
        notificationBackground = textBackgroundResId;
    }
}
