/*
 * An immutable label style of size, colour and typeface style, made only through create. DEFAULT
 * is the normal typeface style.
 */
package com.norbelor.scene3d.ui.text;

/**
 * How an icon's label is drawn: text size (dp, negative for the default), colour and typeface
 * style.
 */
public class TextStyle {
    public static final int DEFAULT = android.graphics.Typeface.NORMAL;

    public final float size;
    public final int color;
    public final int style;

    private TextStyle(float size, int color, int style) {
        this.size = size;
        this.color = color;
        this.style = style;
    }

    public static TextStyle create(float size, int color, int style) {
        return new TextStyle(size, color, style);
    }
}
