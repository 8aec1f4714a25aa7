/*
 * Moves a GL view between two points over time. A GLImageView whose host provides animation 259
 * gets that animation with the endpoints, a cell distance, applyOffset and extra. Any other view
 * uses a ValueAnimator instead, as does an image view whose host reports nothing running after
 * start. That fallback applies PointInterpolator steps through AnimationState, keeps one map entry
 * per view, and is cleaned up by TranslateResetListener.
 */
package com.norbelor.scene3d.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.gles.engine.anim.ViewAnimation;
import com.gl.engine.view.GLView;
import com.gles.engine.view.widget.GLImageView;
import com.norbelor.scene3d.scene.SceneHolder;
import com.norbelor.scene3d.ui.grid.GridMetrics;
import com.norbelor.scene3d.utils.log.DebugLog;

import java.util.HashMap;

public class ViewTranslateAnimator {
    /**
     * Maps each view to its AnimationState while a fallback animator is pending or running.
     */
    HashMap stateByView = new HashMap();

    public void animateView(GLView view, float fromX, float fromY, float toX, float toY, long duration, long delay, boolean applyOffset, Object extra) {
        GLImageView imageView = null;
        if (view instanceof GLImageView) {
            imageView = (GLImageView) view;
            if (imageView.hasAnimationHostProvider()) {
                ViewAnimation animation = imageView.getAnimationHostProvider().getAnimation(259);
                ViewAnimation runningAnimation = imageView.getGLAnimationView();
                if (runningAnimation != null) {
                    if (animation == runningAnimation) {
                        imageView.getAnimationHostProvider().stop(-2);
                    } else {
                        imageView.getAnimationHostProvider().stopAll();
                    }
                }
                if (animation != null) {
                    int cellDistance = 0;
                    GLView anchorView = SceneHolder.getScene().getGrid().getAnchorView();
                    if (anchorView != null) {
                        RectF anchorRect = anchorView.getAABBPixRectF();
                        if (anchorRect != null) {
                            int[] anchorCell = new int[2];
                            GridMetrics.instance.toCell(anchorRect.centerX(), anchorRect.centerY(), anchorCell);
                            int[] fromCell = new int[2];
                            GridMetrics.instance.toCell(fromX, fromY, fromCell);
                            // cellDistance stays 0 when both axis gaps are at most 1, or when the
                            // linear indices x*4+y differ by exactly 1. Otherwise it is the larger
                            // gap minus one. Example: anchor (0,0) and from (3,1) give dx=2, dy=0
                            // and an index gap of 13, so 2. Anchor (1,0) and from (0,3) give dy=2
                            // but an index gap of 1, so 0.
                            int dx = Math.abs(anchorCell[0] - fromCell[0]) - 1;
                            int dy = Math.abs(anchorCell[1] - fromCell[1]) - 1;
                            if (dx > 0 || dy > 0) {
                                if (Math.abs(anchorCell[0] * 4 + anchorCell[1] - fromCell[0] * 4 - fromCell[1]) != 1) {
                                    cellDistance = Math.max(dx, dy);
                                }
                            }
                        }
                    }
                    if (DebugLog.isEnabled()) {
                        StringBuilder stringBuilder = new StringBuilder();
                        DebugLog.log(stringBuilder.append("animateView!type=259,fromX=").append(fromX).append(",fromY=").append(fromY).append(",toX=").append(toX).append(",toY=").append(toY).append(",imageview=").append(imageView).toString());
                    }
                    // Clears float args left by an earlier start, then passes the seven Object
                    // args in a fixed order.
                    animation.setFloatArgs(null);
                    Object[] args = new Object[7];
                    args[0] = Float.valueOf(fromX);
                    args[1] = Float.valueOf(fromY);
                    args[2] = Float.valueOf(toX);
                    args[3] = Float.valueOf(toY);
                    args[4] = Integer.valueOf(cellDistance);
                    args[5] = Boolean.valueOf(applyOffset);
                    args[6] = extra;
                    animation.setArgs(args);
                    imageView.getAnimationHostProvider().start(259);
                    // If the host started nothing, imageView is cleared so the fallback below
                    // still moves the view.
                    if (imageView.getAnimationHostProvider().getRunning() == null) {
                        imageView = null;
                    }
                } else {
                    imageView = null;
                }
            } else {
                imageView = null;
            }
        }
        // An existing state means this view already has a fallback animator. That animator is
        // cancelled, and the new one starts from the state's accumulated offset instead of fromX
        // and fromY, so the view continues from where it stopped.
        if (imageView == null) {
            AnimationState state = (AnimationState) this.stateByView.get(view);
            if (state != null) {
                state.animator.cancel();
            } else {
                state = new AnimationState();
                state.offsetX = fromX;
                state.offsetY = fromY;
                state.view = view;
            }
            FloatPoint startPoint = new FloatPoint(state.offsetX, state.offsetY);
            FloatPoint endPoint = new FloatPoint(toX, toY);
            ValueAnimator animator = ValueAnimator.ofObject(new PointInterpolator(), startPoint, endPoint);
            animator.addUpdateListener(new OffsetUpdateListener(this, applyOffset, state));
            animator.addListener(new TranslateResetListener(this, view));
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            state.animator = animator;
            // The put comes after cancel because cancelling a started animator runs
            // TranslateResetListener, which removes this view's entry.
            this.stateByView.put(view, state);
            animator.start();
        }
    }
}
