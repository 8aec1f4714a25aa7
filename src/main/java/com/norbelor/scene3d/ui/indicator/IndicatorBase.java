package com.norbelor.scene3d.ui.indicator;

import com.gles.engine.view.widget.GLImageView;
import com.gl.engine.view.widget.GLViewGroup;

/**
 * Holds a dot's index, the total dot count and its focus flag. onShow and onHide only toggle focus
 * here, so subclasses adding effects must call super.
 */
public abstract class IndicatorBase extends GLImageView {
    int index;
    int dotCount;
    boolean focused;

    public IndicatorBase() {
        this(null);
    }

    public IndicatorBase(GLViewGroup parent) {
        super(parent);
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFocused() {
        return this.focused;
    }

    /**
     * PageIndicator passes the total dot count here, not the dot's own place.
     */
    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public int getDotCount() {
        return this.dotCount;
    }

    public abstract void layoutDots(int count, int index);

    public void onHide(int oldPosition, int newPosition) {
        this.focused = false;
    }

    public void onShow(int oldPosition, int newPosition) {
        this.focused = true;
    }
}
