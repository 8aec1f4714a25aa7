/*
 * A FrameLayout used as the root view; both constructors only pass through, the second for
 * inflation from XML.
 */
package com.norbelor.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root view of a launcher window.
 */
public class RootLayer extends FrameLayout {
    public RootLayer(Context context) {
        super(context);
    }

    public RootLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
