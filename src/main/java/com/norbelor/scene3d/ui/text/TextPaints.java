/*
 * Builds anti-aliased TextPaints whose size is scaled from dp to pixels by the screen density. It
 * also holds a shared default typeface.
 */
package com.norbelor.scene3d.ui.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.gl.engine.core.Screen;

/**
 * Paints for the scene's labels.
 */
public class TextPaints {
    public static Typeface typeface = Typeface.DEFAULT;

    /**
     * size is in dp; color is ARGB (-1 is white).
     */
    public static TextPaint create(float size, int color, Typeface typeface) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // For example, 14 dp at density 3 gives 42 px.
        paint.setTextSize(size * Screen.density);
        paint.setColor(color);
        paint.setTypeface(typeface);
        return paint;
    }
}
