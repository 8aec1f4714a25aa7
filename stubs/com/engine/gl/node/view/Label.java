// Stand-in for the OpenGL UI engine: a line of text; it measures itself with its TextPaint and draws nothing.
package com.engine.gl.node.view;

import android.text.TextPaint;
import android.view.Gravity;

import com.gl.engine.view.widget.GLWidget;

public class Label extends GLWidget {
    private TextPaint paint = new TextPaint();
    private String text = "";
    private boolean autoFit;
    private boolean canTouch = true;
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;

    public Label(Container parent) {
        super(parent);
    }

    public void setTextPaint(TextPaint paint) {
        this.paint = paint;
        measure();
    }

    /** An auto-fit label takes the size of its text. */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
        measure();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        measure();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        measure();
    }

    public String getText() {
        return text;
    }

    /** Places the label at (x, y) px by the gravity's horizontal and vertical parts. */
    public void alignTo(int gravity, float x, float y) {
        float w = getPixelWidth();
        float h = getPixelHeight();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.CENTER_HORIZONTAL ? x - w / 2 : horizontal == Gravity.RIGHT ? x - w : x;
        float top = vertical == Gravity.CENTER_VERTICAL ? y - h / 2 : vertical == Gravity.BOTTOM ? y - h : y;
        layout(left, top, w, h);
    }

    private void measure() {
        if (!autoFit || paint == null) {
            return;
        }
        float w = paint.measureText(text) + paddingLeft + paddingRight;
        float h = paint.getFontSpacing() + paddingTop + paddingBottom;
        layout(getPixelLeft(), getPixelTop(), w, h);
    }

    @Override
    public boolean isEventIn(float x, float y) {
        return canTouch && super.isEventIn(x, y);
    }
}
