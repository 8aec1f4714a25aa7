/*
 * Lays out a folder page whose first four rows sit above a bottom tray, and draws each item so
 * that, as it scrolls past the bottom of the visible area, it shrinks, turns and slides into the
 * tray cell of its column. The tray CanvasView is built lazily by getOrCreateTrayView, which reads
 * centerPoint and so calls getStartPoint first to fill it. The tray's cell specs are cached in
 * itemInfos, and drawItems reads them by column index. layout must run before drawing, because it
 * sets visibleRect and bottomLimit, and these choose each item's drawing state. releaseView and
 * onDestroy both destroy the tray, but releaseView builds a new one straight away.
 */
package com.norbelor.scene3d.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.gl.engine.core.GlState;
import com.gl.engine.core.Screen;
import com.gl.engine.debug.GlErrors;
import com.gl.engine.view.layout.LayoutView;
import com.gl.engine.view.layout.widget.CanvasView;
import com.gl.engine.view.layout.widget.CellLayout;
import com.gl.engine.view.layout.widget.CellSpec;
import com.gl.engine.view.layout.widget.CellView;
import com.norbelor.scene3d.event.SceneTouchEvent;
import com.norbelor.scene3d.tray.TrayViews;
import com.norbelor.scene3d.utils.log.DebugLog;

import java.util.ArrayList;

/**
 * 文件夹托盘
 */
public class FolderBottomTrayView extends FolderPageView {
    /**
     * Fraction of an item's height unit by which it has passed the visible bottom edge. It stays
     * -1 until drawItems first writes it.
     */
    private float dragProgress = -1;
    private float bottomLimit;  // 托盘显示区域的下边界
    private PointF startPoint;
    private PointF centerPoint;
    private CanvasView trayView;
    /**
     * Cell specs of the tray layout, indexed by column. getOrCreateTrayView replaces them whenever
     * it builds a new tray.
     */
    private ArrayList itemInfos;

    public FolderBottomTrayView(LayoutView owner) {
        super(owner);
    }

    @Override
    public float getTopOffset() {
        return super.getTopOffset();
    }

    @Override
    protected void layout(float startY) {
        // Content spans exactly four rows. For example, itemHeight 100, itemSpacing 20 and startY
        // 200 give lastY 680.
        float lastY = (itemHeight + itemSpacing) * 4.0f + startY;
        this.bounds = new RectF(0, startY, Screen.width, Screen.getHeight());
        this.contentRect = new RectF(margin / 2.0f, startY, Screen.width - margin / 2.0f, lastY);
        // The same content area in GL coordinates. drawItems compares view tops and bottoms,
        // shifted by scrollOffset, against this rectangle.
        visibleRect = new RectF(Screen.toGlX(contentRect.left), Screen.toGlY(contentRect.top),
                Screen.toGlX(contentRect.right), Screen.toGlY(contentRect.bottom));
        contentBottom = lastY;
        // Space left below the four rows. getStartPoint centres on it, and getTotalHeight adds it
        // when the items overflow.
        remainingHeight = Screen.getHeight() - contentBottom;
        // Items whose bottom lies between visibleRect.bottom and this limit are drawn on the tray;
        // items beyond it are hidden.
        bottomLimit = visibleRect.bottom - (getHeaderHeight() + padding) * 2;
    }

    /**
     * Returns the first getMaxVisibleCount children, then tailView if a slot is still free.
     * Returns null, not an empty list, when there are no children.
     */
    @Override
    public ArrayList getVisibleViews() {
        if (children == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        int displayView = getMaxVisibleCount();
        int size = Math.min(children.size(), displayView);
        for (int i = 0; i < size; i++) {
            list.add(children.get(i));
        }
        if (tailView != null && list.size() < displayView) {
            list.add(tailView);
        }

        if (DebugLog.isEnabled()) {
            DebugLog.log("visible view size:" + list.size());
        }

        return list;
    }

    /**
     * Updates two points. startPoint is in GL coordinates, at the left edge and halfway down the
     * remaining area. centerPoint is in screen coordinates, at the horizontal centre and the same
     * height. Only startPoint is returned, but getOrCreateTrayView reads centerPoint.
     */
    @Override
    public PointF getStartPoint() {
        if (startPoint == null) {
            startPoint = new PointF();
        }
        if (centerPoint == null) {
            centerPoint = new PointF();
        }
        startPoint.x = 0f;
        startPoint.y = Screen.toGlY(contentBottom + remainingHeight * 0.5f);
        centerPoint.x = Screen.width * 0.5f;
        centerPoint.y = contentBottom + remainingHeight * 0.5f;
        return startPoint;
    }

    /**
     * The tray is shifted horizontally by offsetX and drawn before the page content, so the items
     * draw over it.
     */
    @Override
    public void onDraw() {
        if (trayView != null) {
            trayView.translateCanvasTo(offsetX, 0);
            trayView.onDraw();
        }
        super.onDraw();
    }

    @Override
    public void onScrollChanged(float dx, float dy) {
        super.onScrollChanged(dx, dy);
    }

    @Override
    protected void drawItems() {
        // Each item's vertical position is its layout top or bottom plus this scroll offset.
        float offsetY = scrollOffset;
        float curOffsetY;
        float curOffsetX, alpha, alphaBk, scale, rotation;

        // 从末尾（tailView）开始倒序绘制
        for (int i = children.size(); i >= 0; i--) {
            // Index children.size() stands for tailView, so the tail is drawn first and child 0
            // last.
            CellView view = i == children.size() ? tailView : (CellView) children.get(i);
            if (view == null || !(view.isAllowDrawFromParent())) {
                continue;
            }

            int visiblcCol = i % getColumnCount();
            if (visiblcCol < 0) {
                continue;
            }

            // Fetching the tray here creates it if it does not exist yet.
            if (itemInfos == null) {
                itemInfos = ((CellLayout) getOrCreateTrayView(null).getLayout()).getCells();
            }
            CellSpec itemInfo = (CellSpec) itemInfos.get(visiblcCol);
            if (view.getTop() + offsetY > visibleRect.top && view.getBottom() + offsetY < visibleRect.top) {  // 跨越可见区域顶边
                curOffsetX = curOffsetY = 0;
                alpha = alphaBk = 1f;
                scale = 1f;
                rotation = 0;
            } else if (view.getTop() + offsetY >= visibleRect.bottom && view.getBottom() + offsetY <= visibleRect.bottom) {  // 跨越可见区域底边，逐渐移入托盘格子
                // For example, a view top 30 units past the bottom edge with a height unit of 60
                // gives dragProgress 0.5.
                dragProgress = (view.getTop() + offsetY - visibleRect.bottom) / view.getHeightUnit();
                // 各列的进度错开
                float progress = dragProgress;
                if (visiblcCol == 0) {
                    // Columns 0, 1 and 2 start one after another. With dragProgress 0.5 they get
                    // about 0.833, 0.500 and 0.167. Columns 3 and above use dragProgress
                    // unchanged.
                    progress *= 1.6665f;
                } else if (visiblcCol == 1) {
                    progress = progress * 1.6665f - 0.3333f;
                } else if (visiblcCol == 2) {
                    progress = progress * 1.6665f - 0.6666f;
                }
                // The clamp keeps the mix in [0, 1], so columns that have not started sit fully in
                // the tray.
                alphaBk = Math.max(0, Math.min(progress, 1));
                alpha = 1;

                // Blends from the cell's scale at 0 to full size at 1. For example, a cell scale
                // of 0.5 and alphaBk 0.5 give 0.75.
                scale = itemInfo.scale + (1 - itemInfo.scale) * alphaBk;

                float targetx = Screen.toGlX(itemInfo.getX() + itemInfo.width * 0.5f);
                float targety = Screen.toGlY(itemInfo.getY() + itemInfo.height * 0.5f);

                // The distance to the tray cell's centre shrinks to zero as alphaBk reaches 1, so
                // the item ends at its own layout position.
                curOffsetX = (targetx - view.getIconView().getCenterX()) * (1 - alphaBk);
                curOffsetY = (targety - (view.getIconView().getCenterY() + offsetY)) * (1 - alphaBk);
                // One full turn over the transition, ending at 360, which looks the same as 0.
                rotation = 360 * alphaBk;
            } else if (view.getTop() + offsetY < visibleRect.bottom && view.getBottom() + offsetY >= bottomLimit) {  // 在 bottomLimit 以内的，显示在托盘格子上
                // The item is drawn fully at the tray cell's scale and position, with the
                // background hidden.
                scale = itemInfo.scale;

                alpha = 1;
                alphaBk = 0;

                float targetx = Screen.toGlX(itemInfo.getX() + itemInfo.width * 0.5f);
                float targety = Screen.toGlY(itemInfo.getY() + itemInfo.height * 0.5f);

                curOffsetX = targetx - view.getIconView().getCenterX();
                curOffsetY = targety - (view.getIconView().getCenterY() + offsetY);
                rotation = 0;
            } else if (view.getTop() + offsetY < visibleRect.bottom) { // 超出 bottomLimit 的不绘制
                scale = 1;
                // alpha 0 skips drawing below, but the matrix push and pop still happen.
                alpha = 0;
                alphaBk = 1;
                curOffsetX = curOffsetY = 0;
                rotation = 0;
            } else {
                curOffsetX = curOffsetY = 0;
                alpha = alphaBk = 1;
                scale = 1;
                rotation = 0;
            }

            // Each item gets its own matrix, so its transforms do not leak into the next item.
            GlState.pushMatrix();
            if (curOffsetX != 0 || curOffsetY != 0) {
                GlState.translate(curOffsetX, curOffsetY, 0);
            }

            if (scale != 1) {
                // Scaling and rotation both pivot on the view's centre. The translation above
                // moves the item onto the cell centre.
                GlState.scale(scale, scale, 1, 1, 1, 1, view.getCenterX(), view.getCenterY(), view.getZ());
            }

            if (rotation != 0) {
                GlState.rotate(view.getCenterX(), view.getCenterY(), 0, 0, 0, -1, rotation);
            }

            GlErrors.check();
            if (alpha != 0) {
                // The item's alpha is written only while it is exactly 1; the background always
                // follows alphaBk, so it comes back when the item leaves the tray.
                if (view.getAlpha() == 1) {
                    view.setAlpha(alpha);
                }
                if (view.getBackgroundView() != null) {
                    view.getBackgroundView().setAlpha(alphaBk);
                }
                view.onDraw();
            }

            GlState.popMatrix();
            GlErrors.check();
        }
    }

    /**
     * Destroys the current tray and builds a fresh one at once. The rebuild also replaces the
     * cached cell specs.
     */
    @Override
    protected void releaseView() {
        super.releaseView();
        if (trayView != null) {
            trayView.onDestroy();
            trayView = null;
        }
        getOrCreateTrayView(null);
    }

    /**
     * Builds the tray only once. getStartPoint must run first, because the position is taken from
     * centerPoint.
     */
    @Override
    public CanvasView getOrCreateTrayView(CanvasView titleView) {
        if (trayView == null) {
            getStartPoint();
            // Placed half a bar height above the centre of the remaining area.
            trayView = TrayViews.create(owner, null, centerPoint.x, centerPoint.y - getBarHeight() * 0.5f);
            trayView.setCanRecycleBmp(true);
            trayView.translateCanvasOffset(offsetX, offsetY);
            itemInfos = ((CellLayout) trayView.getLayout()).getCells();
            refreshBitmaps();
        }
        return trayView;
    }

    @Override
    public CanvasView getTrayView() {
        return trayView;
    }

    /**
     * Null or blank titles are ignored. A valid title only reaches the tray if the tray already
     * exists; otherwise it is logged and dropped.
     */
    @Override
    public void setTitle(String newTitle) {
        if (newTitle != null && !"".equals(newTitle.trim())) {
            if (trayView == null) {
                if (DebugLog.isEnabled()) {
                    DebugLog.log("update title fail.tmFolderBottomTrayView = null");
                }
            } else {
                trayView.getTitleView().setText(newTitle);
            }
        } else {
            if (DebugLog.isEnabled()) {
                DebugLog.log("update title fail.this newTitle = " + newTitle);
            }
        }
    }

    @Override
    protected void applyAlpha(float alpha) {
        super.applyAlpha(alpha);
        if (trayView != null) {
            trayView.setAlpha(alpha);
        }
    }

    @Override
    public int getMaxVisibleCount() {
        return getColumnCount() * 4;
    }

    /**
     * When the items overflow four rows and the parent class reports a positive height,
     * remainingHeight is added. Otherwise whole overflow rows are added. With 3 columns and 12
     * visible items, 14 or 15 items add one row and 16 add two.
     */
    @Override
    public float getTotalHeight() {
        float totalHeight = super.getTotalHeight();
        if (getItemCount() > getMaxVisibleCount()) {
            if (totalHeight > 0) {
                totalHeight += remainingHeight;
            } else {
                totalHeight += ((getItemCount() - getMaxVisibleCount() - 1) / getColumnCount() + 1) * (itemHeight + itemSpacing);
            }
        }
        return totalHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (trayView != null) {
            trayView.onDestroy();
            trayView = null;
        }
    }

    @Override
    public void refreshBitmaps() {
        if (trayView != null) {
            trayView.updateBitmaps(new Bitmap[0]);
        }
    }

    /**
     * A touch counts as beyond the bottom only when it lies more than half an item below the
     * content. For example, a content bottom of 680 and itemHeight 100 give 730. A drag that stays
     * above this mark sets pendingRelease.
     */
    @Override
    protected boolean isBeyondBottom(SceneTouchEvent handledEvent) {
        boolean ret = handledEvent.y > contentRect.bottom + itemHeight * 0.5f;
        if (dragging && !ret) {
            pendingRelease = true;
        }
        return ret;
    }
}
