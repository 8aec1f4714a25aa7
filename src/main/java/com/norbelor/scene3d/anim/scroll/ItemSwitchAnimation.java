/*
 * Shrinks an item view as it scrolls across the upper edge, then animates it back to full size.
 * setParams supplies the edges and a FolderLayout, from which the cell in the item's column is
 * picked; bindView must run first because that lookup uses the item info read from the view's tag.
 * onScroll maps each scroll offset to a scale that draw applies between a push and a pop. The
 * first step after prepare calls startAnimation, which builds a 500 ms animator and queues
 * ItemSwitchStarter on the engine; scroll events are ignored until finish clears the running flag
 * and removes the animation from its host.
 */
package com.norbelor.scene3d.anim.scroll;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.engine.gl.core.GLEngine;
import com.engine.gl.matrix.MatrixState;
import com.engine.gl.ui.view.GLView;
import com.engine.gl.ui.view.widget.CellContainer;
import com.engine.gl.ui.view.widget.CellView;
import com.engine.gl.util.Vector3;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.layout.ItemLayout;
import com.norbelor.scene3d.ui.FolderLayout;
import com.norbelor.scene3d.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ItemSwitchAnimation extends BaseAnimation {

    /*旋转角度*/
    float rotation = 0;
    /*缩放大小*/
    float scale = 1f;
    ValueAnimator animator;      //属性动画
    AnimatorListenerAdapter listener = new ItemSwitchListener(this);
    private float upperEdge;
    private float lowerEdge;
    private float upperLimit;
    private float lowerLimit;
    private float lastLeft;
    private float lastTop;  //上一个TOP
    private float scrollOffset;//Y轴偏移量
    private Vector3 startPoint;
    private Vector3 endPoint;
    /**
     * Armed by prepare and consumed once by step; stop clears it so no animation starts.
     */
    private AtomicBoolean startPending = new AtomicBoolean(true);
    /**
     * Set by startAnimation and cleared only in finish; while true, onScroll returns early.
     */
    private boolean running;
    private FolderLayout folder;
    private CellView currentItem;
    private ItemInfo itemInfo;

    public ItemSwitchAnimation(int animationId, int priority) {
        super(animationId, priority);
    }

    @Override
    public void init() {
        startPoint = new Vector3();
        endPoint = new Vector3();
        startPending = new AtomicBoolean(true);
    }

    private float offsetX = 0;
    private float offsetY = 0;

    @Override
    public void draw() {
        float angle = rotation;
        float currentScale = scale;
        // Each transform is applied only when it differs from its identity value, between a push
        // and a pop so that it does not carry over to later draws.
        boolean transformed = angle != 0 || currentScale != 1 || offsetX != 0 || offsetY != 0;
        if (transformed) {
            GLEngine.pushMatrix();
            if (angle != 0) {
                //旋转变换
                GLEngine.rotate(startPoint, endPoint, angle);
            }
            if (currentScale != 1) {
                //设置缩放
                GLEngine.scale(currentScale, currentScale, 1, 1, 1, 1, view.getCenterX(), view.getBottom(), 1);
            }
            if (offsetX != 0 || offsetY != 0) {
                GLEngine.translate(offsetX, offsetY, 0);
            }
        }
        MatrixState.update();
        //渲染图标
        view.drawBegin();
        view.drawSelf();
        view.drawEnd();
        if (transformed) {
            GLEngine.popMatrix();
            MatrixState.update();
        }
    }

    @Override
    public void stop() {
        startPending.set(false);
    }

    @Override
    public void setValues(float... params) {
        super.setValues(params);
    }

    @Override
    public void step(int preloadWidth) {
        super.step(preloadWidth);
        if (startPending.getAndSet(false)) {
            // Called directly here, unlike FoldAnimation, which queues its whole start;
            // startAnimation itself queues only the work on the animator.
            startAnimation(0, 1, 1, 0);
        }
    }

    @Override
    public void prepare() {
        startPending.set(true);
        updateTranslation();
        // The rotation axis lies along the view's bottom edge, from left to right.
        startPoint.set(view.getLeft(), view.getBottom(), 0);
        endPoint.set(view.getRight(), view.getBottom(), 0);
    }

    @Override
    public void bindView(GLView par) {
        if (par == null) {
            throw new IllegalArgumentException("When bind an instance of GLAnimationView, it can't be null.");
        }
        attach(par);
        view = par;
        lastLeft = par.getLeft();
        lastTop = par.getTop();
        // The view's tag has to be an ItemLayout, or the cast throws; its item info is kept for
        // the column lookup in setParams.
        itemInfo = ((ItemLayout) view.getTag()).getItemInfo();
    }

    @Override
    public void onScroll(float... params) {
        if (running) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("StartOverAnim is running");
            }
            return;
        }
        if (params == null || params.length < 1) {
            return;
        }
        scrollOffset = params[0];

        // Upper band: the scale shrinks with progress and every other transform is cleared. E.g.
        // top 10, bottom 8, height unit 2, edge 9 gives progress 0.5 and scale 0.5.
        if (view.getTop() + scrollOffset > upperEdge && view.getBottom() + scrollOffset < upperEdge) {
            float distanceY = view.getTop() + scrollOffset - upperEdge;
            /*偏移百分比*/
            float progress = distanceY / view.getHeightUnit();
            rotation = 0;//旋转角度
            scale = 1 - progress;
            offsetX = 0;
            offsetY = 0;
        } else if (view.getTop() + scrollOffset > lowerEdge && view.getBottom() + scrollOffset < lowerEdge) {
            // 此区间保持当前变换
            float distanceY = view.getTop() + scrollOffset - lowerEdge;
            float progress = distanceY / view.getHeightUnit();
        } else {
            // Outside both bands the view is drawn untransformed.
            rotation = 0;
            scale = 1;
            offsetX = 0;
            offsetY = 0;
        }
    }

    @Override
    public void setParams(Object... params) {
        super.setParams(params);

        // Needs all five values; the first four must be Floats and the fifth a FolderLayout, or
        // the casts throw.
        if (params == null || params.length < 5) {
            return;
        }
        upperEdge = (Float) params[0];
        lowerEdge = (Float) params[1];
        upperLimit = (Float) params[2];
        lowerLimit = (Float) params[3];
        folder = (FolderLayout) params[4];
        ArrayList list = ((CellContainer) folder.getDefaultTarget().getContent()).getCells();

        // The column is the position modulo the column count; e.g. position 7 with 4 columns gives
        // column 3, which indexes the default target's cells. A negative position gives a negative
        // remainder, so it takes the warning branch and currentItem stays as it was.
        int column = itemInfo.position % FolderLayout.getColumnCount();
        if (column < 0 || column > FolderLayout.getColumnCount()) {
            if (DebugLog.isEnabled())
                DebugLog.warn("怎么可能！一定是打开方式不对! indexOfH=" + column + ",mItemInfo=" + itemInfo);
        } else {
            currentItem = (CellView) list.get(column);
        }

    }

    @Override
    public void updateTranslation() {
        if (view == null || attachedView == null) {
            return;
        }
        if (attachedView == view) {
            return;
        }
        // Carries the attached view along by this view's movement since the last call; e.g. top 50
        // then 40 gives offsetY -10.
        float currentLeft = view.getLeft();
        float currentTop = view.getTop();
        float offsetX = currentLeft - lastLeft;
        float offsetY = currentTop - lastTop;
        lastLeft = currentLeft;
        lastTop = currentTop;
        if (offsetX != 0 || offsetY != 0) {
            attachedView.translateOffset(offsetX, offsetY, 0);
        }
    }

    private void startAnimation(float toRotation, float toAlpha, float toScale, int delay) {
        running = true;
        // Already at rotation 0 and scale 1, so finish runs at once, which also clears running.
        if (rotation == 0 && scale == 1) {
            finish();
        } else {
            float startDegree = rotation;
            float startScale = scale;
            animator = ValueAnimator.ofFloat(startDegree, toRotation);
            // Rotation is the animated value; scale is interpolated from its current value by the
            // animated fraction.
            animator.addUpdateListener(new ItemSwitchUpdateListener(this, startScale, toScale - startScale));
            animator.addListener(listener);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // 500 ms with an ease-in-out curve, after the given delay.
            animator.setDuration(500L);
            animator.setStartDelay(delay);
            // The animator is only configured here; ItemSwitchStarter, run later by the engine,
            // acts on it, and running stays true until finish.
            GLEngine.queueEvent(new ItemSwitchStarter(this));
        }
    }

    final void finish() {
        // Cleared before the host check so that onScroll resumes even when the view has no host.
        running = false;
        if (view != null && view.getAnimationHostProvider() != null) {
            view.getAnimationHostProvider().removeAnimation(getId());
        }
    }

}
