/*
 * Holds one IndicatorBase dot per page. select(position, count) adds or removes dots when the
 * count changes, fits the container around them, and then moves focus to the dot at position.
 * Clicking a dot snaps the pager to that page. Frame changes re-lay the dots once the pager layout
 * is ready.
 */
package com.norbelor.scene3d.ui.indicator;

import android.graphics.Rect;
import android.graphics.RectF;

import com.gles.engine.event.ClickTarget;
import com.gles.engine.event.HitTest;
import com.gles.engine.event.OnGLClickListener;
import com.gles.engine.event.ViewHost;
import com.gles.engine.util.Dimens;
import com.gles.engine.view.GLView;
import com.gles.engine.view.widget.GLViewGroup;
import com.norbelor.scene3d.SceneRoot;
import com.norbelor.scene3d.frame.listener.LayoutListener;
import com.norbelor.scene3d.ui.SceneHost;

public class IndicatorContainer extends GLViewGroup implements OnGLClickListener, LayoutListener {
    /**
     * Holds the count last passed to select; refreshChildren gives it to each dot as the total.
     */
    int currentIndex;
    /**
     * The dot that last received onShow. It is null before the first select or when no dot exists
     * at the focused index.
     */
    IndicatorBase focusedItem = null;

    public void refreshChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((IndicatorBase) mChildGLViews.get(i)).layoutDots(this.currentIndex, i);
        }
    }

    public void select(int position, int count) {
        // An unchanged non-zero count only moves focus, while a count of 0 always goes through
        // updateChildCount.
        if (currentIndex == count && currentIndex != 0) {
            updateFocus(position);
        } else {
            currentIndex = count;
            updateChildCount(currentIndex);
            updateFocus(position);
        }
    }

    private void updateChildCount(int count) {
        int childCount = getChildCount();
        if (count > 0 || childCount > 0) {
            // Shrinking removes dots from the end until the count matches. Growing first re-lays
            // the existing dots, because their x depends on the total, and then adds dots
            // childCount..count-1, each clicking back to onClick.
            if (childCount > count) {
                for (int i = getChildCount(); i > count; i = getChildCount()) {
                    removeChild(getChildBufferViewAt(i - 1));
                }
                refreshChildren();
            } else {
                refreshChildren();
                for (int i = childCount; i < count; i++) {
                    IndicatorBase indicator = IndicatorFactory.createIndicator(this, count, i);
                    ViewHost host = indicator.getHost();
                    getHost().addChildHost(host);
                    host.setOnClickListener(this);
                }
            }
        }
        // With no dots there is no bound to lay out.
        if (count == 0) {
            return;
        }
        GLView firstDot = (GLView) mChildGLViews.get(0);
        GLView lastDot = (GLView) mChildGLViews.get(mChildGLViews.size() - 1);
        float dotSize = Dimens.dp(10.0f);
        float verticalMargin = Dimens.dp(15.0f);
        // The bound runs from the first dot's left to the last dot's right, widened by dotSize at
        // each side and by verticalMargin above and below. Layout runs only when its integer width
        // differs from the current width.
        RectF originalTotalBound = new RectF(Dimens.toPxX(firstDot.getLeft()) - dotSize, Dimens.toPxY(firstDot.getTop()) - verticalMargin, Dimens.toPxX(lastDot.getRight()) + dotSize, Dimens.toPxY(lastDot.getBottom()) + verticalMargin);
        if ((int) originalTotalBound.width() != (int) getWidth()) {
            layout(originalTotalBound);
        }
    }

    private void updateFocus(int focusedIndex) {
        // Nothing happens when the same dot is already focused at this index. oldPosition stays -1
        // when there was no previous dot, and PageIndicator.onShow then does not animate.
        if (focusedItem == null || focusedItem.getIndex() != focusedIndex || !focusedItem.isFocused()) {
            int oldPosition = -1;
            if (focusedItem != null) {
                oldPosition = focusedItem.getIndex();
            }
            if (focusedItem != null && !focusedItem.isDestroied()) {
                focusedItem.onHide(oldPosition, focusedIndex);
                focusedItem = null;
            }
            focusedItem = (IndicatorBase) getChildBufferViewAt(focusedIndex);
            if (focusedItem != null) {
                focusedItem.onShow(oldPosition, focusedIndex);
            }
        }
    }

    @Override
    public boolean isEventIn(float x, float y) {
        // In compact mode the point is recorded with HitTest.track and then tested against the
        // current box.
        if (SceneHost.compactMode) {
            HitTest.track(x, y);
            return HitTest.contains(x, y, getCurrBox());
        }
        return super.isEventIn(x, y);
    }

    @Override
    public void onFrameChanged(Rect rect) {
        if (SceneRoot.instance.getScene().getPager().layoutReady) {
            refreshChildren();
        }
    }

    @Override
    public void onClick(ClickTarget target) {
        // indexOf returns -1 for a target that is not one of the dots, and that click is ignored.
        int index = mChildGLViews.indexOf(target);
        if (index >= 0) {
            SceneRoot.instance.getScene().getPager().snapToPage(index);
        }
    }
}
