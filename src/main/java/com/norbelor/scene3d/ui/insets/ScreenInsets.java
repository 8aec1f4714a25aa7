/*
 * One shared Rect holds the last insets copied in by update. getInsets returns that same Rect, so
 * holders see later updates.
 */
package com.norbelor.scene3d.ui.insets;

import android.graphics.Rect;

/**
 * The system window insets the launcher's window got last.
 */
public class ScreenInsets {
    public static final ScreenInsets instance = new ScreenInsets();

    private final Rect insets = new Rect();

    public void update(Rect rect) {
        insets.set(rect);
    }

    public Rect getInsets() {
        return insets;
    }
}
