/*
 * Shows the contents of one folder as a vertically scrolling grid of three columns, with an
 * add-apps tile after the last item, and acts as both the source and the target of drags. rebuild
 * turns each entry of the folder contents into an ItemHolderImpl in items, and layoutItems makes
 * one icon view per holder in itemViews at the same index; moveItem, removeChild and onReorderDrop
 * must keep items, itemViews and the folder contents index-aligned. Touches go to a FolderScroller
 * whose position drawSelf turns into a canvas translation. A long click starts a drag through the
 * scene's drag controller and a ReorderHelper, which calls back onReorderMove and onReorderDrop.
 * setFolderInfo must be called before openFolder or rebuild, and labels need the enclosing
 * FolderWindow that getContainer finds.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.gl.engine.anim.AnimationDispatcher;
import com.gl.engine.anim.AnimationHostProvider;
import com.gl.engine.cache.TextureCache;
import com.gl.engine.core.EngineContext;
import com.gl.engine.core.Screen;
import com.gl.engine.event.EventHost;
import com.gl.engine.event.OnGLClickListener;
import com.gl.engine.event.OnGLLongClickListener;
import com.gl.engine.event.TouchEvent;
import com.gl.engine.event.Touchable;
import com.gl.engine.image.GLImage;
import com.gl.engine.image.ImageRegistry;
import com.gl.engine.util.ResourceHelper;
import com.gl.engine.view.GLView;
import com.gl.engine.view.render.ClipHelper;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.GLWidget;
import com.gl.engine.view.widget.icon.FolderIconView;
import com.gl.engine.view.widget.icon.GLIconView;
import com.gl.engine.view.widget.icon.GLNotifyIconView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.launcher.widget.scroll.FolderScroller;
import com.norbelor.launcher.widget.scroll.OnScrollListener;
import com.norbelor.launcher.widget.scroll.ScrollBoundsProvider;
import com.norbelor.launcher.widget.scroll.reorder.ReorderCallback;
import com.norbelor.launcher.widget.scroll.reorder.ReorderHelper;
import com.norbelor.scene3d.AppInfo;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.Launcher;
import com.norbelor.scene3d.LauncherApplication;
import com.norbelor.scene3d.LauncherModel;
import com.norbelor.scene3d.LayoutConfig;
import com.norbelor.scene3d.WidgetInfo;
import com.norbelor.scene3d.deletezone.DeleteZone;
import com.norbelor.scene3d.drag.DragObject;
import com.norbelor.scene3d.drag.DragSource;
import com.norbelor.scene3d.drag.DropTarget;
import com.norbelor.scene3d.factory.ViewFactory;
import com.norbelor.scene3d.icon.IconCache;
import com.norbelor.scene3d.item.ItemHolder;
import com.norbelor.scene3d.item.ItemHolderImpl;
import com.norbelor.scene3d.notify.badge.BadgeManager;
import com.norbelor.scene3d.scene.SceneHelper;
import com.norbelor.scene3d.scene.SceneHolder;
import com.norbelor.scene3d.ui.animation.ViewTranslateAnimator;
import com.norbelor.scene3d.utils.RectUtils;
import com.norbelor.scene3d.utils.SnapConfig;
import com.norbelor.scene3d.utils.ToastUtils;
import com.norbelor.scene3d.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FolderLayout extends GLViewGroup implements OnGLClickListener, OnGLLongClickListener, ReorderCallback,
        ScrollBoundsProvider, OnScrollListener, DragSource, DropTarget {
    private static final String TAG = FolderLayout.class.getSimpleName();

    /**
     * Static, so it is shared by every folder layout. onItemDragStart sets it when the dragged
     * item's view was taken out of this folder; onDropCompleted then only resets it, instead of
     * calling removeDragView.
     */
    private static boolean useOriginFromExternal = false;

    /**
     * Passed to ClipHelper.drawDepthMask in onDraw while a drag is active; setDepthOffset changes
     * it for every instance at once.
     */
    protected static int depthOffset = -1;

    /**
     * Its getInfo() is cast to FolderInfo in most methods, so the wrapped info must be a
     * FolderInfo whenever contents are read or changed.
     */
    protected ItemHolder folderInfo;
    /**
     * Destroyed and re-created by updateAddMoreButton; while it exists it takes one extra grid
     * slot in the row counts of layoutItems and in getItemCount.
     */
    protected GLIconView addMoreView;

    /**
     * Largest scroll in pixels, set at the end of layoutItems and never below 0; the scroller
     * reads it through getMaxScroll.
     */
    private float maxScroll;

    /**
     * Screen position of the last intercepted touch; onClick only launches items whose touch lies
     * inside dragRect.
     */
    private int touchX;
    private int touchY;

    /**
     * At most one pending runnable: setupDragPending removes the previous one before posting a new
     * one.
     */
    private Runnable pendingDrag;

    /**
     * Replaced by updateRects; onDraw clips the children to it once there are more than 15.
     */
    protected RectF contentRect;
    /**
     * Area in which taps launch items and drags reorder them; layoutItems pulls its bottom up to
     * the last row when all rows fit.
     */
    protected RectF dragRect;
    protected RectF tempRect;

    /**
     * Screen y of the bottom of the grid area, Screen.height minus the bottom bar, set by
     * updateRects.
     */
    protected float contentBottom;
    /**
     * Total scroll in GL units; drawSelf adds each scroller step to it and snapToRow rounds it to
     * a whole row.
     */
    protected float scrollY;
    /**
     * Pixel height of the icon part of a cell; the Scaled fields hold the same lengths in GL
     * units.
     */
    protected float iconHeight;
    protected float iconHeightScaled;
    protected float padding;
    protected float cellSize;
    protected float cellSizeScaled;
    protected float bottomBarHeight;

    /**
     * Cached by getContainer or set by setContainer.
     */
    FolderWindow container;

    /**
     * Holder of the add-apps tile; it is not put into items, so it never counts as a slot.
     */
    private ItemHolderImpl addAppItem;

    /**
     * True from the first dragging, settling or auto state until the next idle state, so the start
     * work in onScrollStateChanged runs once per scroll.
     */
    private boolean isScrolling;

    /**
     * Last scroller position in pixels; drawSelf derives each step from it, and isEventIn and
     * getPositionAt use it to map screen y into content y.
     */
    protected float scrollOffset = 0;

    /**
     * Time of the last accepted click on the empty area, used for a 700 ms guard; -1 lets the
     * first click through.
     */
    private long lastClickTime = -1L;

    /**
     * Turns on the depth mask in onDraw and the edge checks in onDragOver; cleared on drop, drag
     * exit and drop completion.
     */
    boolean isDragActive = false;

    boolean isDropPending = false;

    private int lastScrollState = -1;

    /**
     * While true, getSlotCount has one more slot for the dragged item, and onDragOver does not
     * close the folder when the drag leaves the grid.
     */
    private boolean startDragFromExternal = false;

    private boolean folderOpen = false;

    /**
     * Set by layoutItems; when false, dragRect ends at the last row and dragging below it closes
     * the folder.
     */
    private boolean isScrollable = false;

    private ViewTranslateAnimator dropAnimator = new ViewTranslateAnimator();

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    ReorderHelper reorderHelper;

    FolderScroller scroller;

    /**
     * Holders of the folder entries, in the same order as the folder contents and itemViews.
     */
    ArrayList items;

    protected ArrayList itemViews;

    private HashMap viewCache;

    /**
     * Fills the screen and makes itself the click listener of its own host, so taps between items
     * reach onClick with view == this.
     */
    public FolderLayout(GLViewGroup parent) {
        super(parent);

        layout(0, 0, Screen.width, Screen.height);
        getHost().setOnClickListener(this);

        reorderHelper = new ReorderHelper(this);
        scroller = new FolderScroller(LauncherApplication.getInstance(), this, 1, interpolator);
        scroller.setScrollListener(this);

        items = new ArrayList<>();
        itemViews = new ArrayList<>();
        viewCache = new HashMap<>();

        initSizes();
    }

    /**
     * Example: with LayoutConfig.cellHeight 60 and density 2, cellSize is (60 + 55) × 2 = 230 px.
     * Icons are 27 dp tall on screens up to 480 px wide and 33 dp on wider ones. padding is not
     * set here and stays 0 until setPadding is called.
     */
    private void initSizes() {
        float cellHeightDp = LayoutConfig.cellHeight;
        float extraHeightDp = 0;
        iconHeight = Screen.getScreenWidth() <= 480 ? 27 * Screen.density : 33 * Screen.density;

        iconHeightScaled = Screen.toGLSize(iconHeight);
        bottomBarHeight = 36 * Screen.density;
        extraHeightDp = 55;

        cellSize = cellHeightDp * Screen.density + extraHeightDp
                * Screen.density;
        cellSizeScaled = Screen.toGLSize(cellSize);

        contentRect = new RectF(0, 0, Screen.width, Screen.height);
    }

    public float getCellSize() {
        return cellSize;
    }

    public float getCellSizeScaled() {
        return cellSizeScaled;
    }

    /**
     * With rebuild set, the folder is marked open and its views are built at once; otherwise the
     * info is only stored and the folder is marked closed.
     */
    public void setFolderInfo(ItemHolder info,
            boolean rebuild) {
        folderInfo = info;

        if (rebuild) {
            folderOpen = true;
            rebuild();
        } else {
            folderOpen = false;
        }
    }

    /**
     * The external-drag flag is cleared before rebuild, so getSlotCount counts only the items.
     */
    public synchronized void openFolder() {
        if (!folderOpen) {
            folderOpen = true;
        }
        setStartDragFromExternal(false);
        rebuild();
    }

    /**
     * Does nothing unless folderInfo is set and its info has itemType 2. Every old view and the
     * add tile are destroyed before the holders are made again from the folder contents.
     */
    final void rebuild() {
        if (folderInfo != null) {
            AppsInfo info = folderInfo
                    .getInfo();

            if (info.itemType == 2) {

                if (items != null && items.size() > 0) {
                    items.clear();
                }

                if (itemViews != null && itemViews.size() > 0) {
                    for (int i = 0; i < itemViews.size(); i++) {
                        GLWidget v = (GLWidget) itemViews.get(i);
                        v.onDestroy();
                    }
                    itemViews.clear();
                }
                // The child list is cleared directly, so the overridden removeChild, which would
                // also take entries out of items and the folder contents, is not run.
                if (mChildGLViews != null) {
                    mChildGLViews.clear();
                }

                if (addMoreView != null) {
                    addMoreView.onDestroy();
                    addMoreView = null;
                }

                ArrayList childrenAppsInfo = ((FolderInfo) info).getContents();
                AppsInfo appsInfo;
                int i, len;
                int columnCount = getColumnCount();

                // copy all node infos into item holders
                for (i = 0, len = childrenAppsInfo.size(); i < len; i++) {
                    appsInfo = (AppsInfo) childrenAppsInfo.get(i);

                    // Ranks are reset to the position in the contents list, so the third entry
                    // gets cellIndex 2 and rank 2 whatever was stored before.
                    appsInfo.cellIndex = i;
                    appsInfo.rank = i;
                    items.add(new ItemHolderImpl(appsInfo, this));
                }

                // The count passed here becomes the tile's cellIndex, which puts it in the slot
                // after the last item.
                createAddAppItem(items != null ? items.size() : 0);

                layoutItems();
            }
        }
    }

    /**
     * Builds a holder for a new AppsInfo titled with the folder_add_apps string resource;
     * cellIndex is the slot the tile takes.
     */
    private void createAddAppItem(int cellIndex) {
        AppsInfo info = null;
        final Context context = EngineContext.context;
        String folderAdd = context.getResources().getString(
                ResourceHelper.getStringId(context, "folder_add_apps"));

        info = new AppsInfo(-1L,
                -100L, 0, -1, cellIndex, 0, 1, 1);
        info.title = folderAdd;

        addAppItem = new ItemHolderImpl(info, this);
    }

    /**
     * Positions the layout under the container's top offset, then makes one FolderItemView per
     * holder with click and long-click going to this layout. App icons are textures in
     * ImageRegistry keyed by app.getKey(); a texture is made and prepared only when none is
     * registered, otherwise it is reused. Widget textures are keyed by widget id. Other entry
     * types get no icon and no label. The add tile comes next, and then the scroll bounds.
     */
    protected void layoutItems() {
        float top = getTopOffset();
        updateRects(top);
        this.layout(0, top, contentRect.width(), contentRect.height());

        AppsInfo info;
        ItemHolder item;
        String labelTitle;
        GLIconView appView;
        GLImage iconBmp;

        for (int i = 0; i < items.size(); i++) {
            item = (ItemHolder) items.get(i);
            info = item.getInfo();
            if (info instanceof AppInfo) {
                AppInfo app = (AppInfo) info;
                iconBmp = ImageRegistry.get(app.getKey());

                // Concatenating with an empty string always gives a String, and the text null when
                // title is null.
                labelTitle = "" + app.title;

                if (iconBmp == null) {
                    iconBmp = new GLImage(app.getKey());
                    iconBmp.setCacheable(true);
                    iconBmp.setBitmap(app.icon);
                    ImageRegistry.put(app.getKey(), iconBmp);
                    iconBmp.prepare();
                } else {
                    iconBmp.reuse();
                }

                // A recycled bitmap is only logged here, while createItemView throws for the same
                // case.
                if (app.icon != null && app.icon.isRecycled()) {
                    if (DebugLog.isEnabled()) {
                        DebugLog
                                .error("FolderLayout.requestLayout has an error: app.icon isRecycled,title "
                                        + app.title);
                    }
                }
            } else if (info instanceof WidgetInfo) {
                WidgetInfo widgetInfo = (WidgetInfo) info;

                if (widgetInfo.widgetView == null) {
                    widgetInfo.widgetView = IconCache.getView(widgetInfo.widgetId);
                }

                String widgetViewKey = "WidgetViewInfo_type_" + widgetInfo.widgetId;
                // The widget texture is looked up first in TextureCache; on a miss the bitmap is
                // reloaded when absent or recycled and a new texture is registered under the same
                // key.
                iconBmp = TextureCache.find(widgetViewKey, null, true);
                if (iconBmp == null) {
                    if (widgetInfo.bitmap == null || widgetInfo.bitmap.isRecycled()) {
                        IconCache.loadIcon(widgetInfo);
                    }
                    iconBmp = new GLImage(widgetViewKey);
                    iconBmp.setCacheable(true);

                    iconBmp.setReleaseOriginal(false);
                    iconBmp.setBitmap(widgetInfo.bitmap);
                    ImageRegistry.put(widgetViewKey, iconBmp);
                    iconBmp.prepare();
                }
                labelTitle = PluginTransfer.getIconWIdgetViewLable(widgetInfo.widgetView);
            } else {
                labelTitle = null;
                iconBmp = null;
            }

            // The view goes into itemViews at the same index as its holder in items, which
            // getItemView and onReorderMove rely on.
            appView = new FolderItemView(this, this);
            appView.setTag(item);
            appView.setIcon(iconBmp, item.getIconSize(), item.getIconSize(),
                    item.getIconOffset()[0], item.getIconTop());
            appView.setLabel(labelTitle, item.getLabelSize(), null,
                    item.getLabelColor(), getContainer().getLabelStyle(), true);
            appView.applyChanges();
            itemViews.add(appView);
            EventHost host = appView.getHost();
            host.setOnClickListener(this);
            host.setOnLongClickListener(this);
            // Badges are bound only to entries whose showNotification flag is set.
            if (info.showNotification) {
                BadgeManager.getInstance().bind(appView, info);
            }

            setupItemAnimation(appView);
        }

        updateAddMoreButton(false);

        // (n + 3 − 1) / 3 is integer division, the number of rows rounded up. Example: 7 items
        // plus the add tile give (8 + 2) / 3 = 3 rows, so the grid ends 3 × (cellSize +
        // iconHeight) below dragRect.top. If that is above the current dragRect bottom, the rect
        // is cut there and scrolling is off.
        float bottom = dragRect.top + (items.size() + (addMoreView == null ? 0 : 1) + 3 - 1) / 3
                * (cellSize + iconHeight);
        if (dragRect.bottom > bottom) {
            isScrollable = false;
            dragRect.bottom = bottom;
        } else {
            isScrollable = true;
        }

        // the last row must stay reachable
        maxScroll = (items.size() + (addMoreView != null ? 1 : 0) + 3 - 1) / 3
                * (cellSize + iconHeight) - contentRect.height();
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    /**
     * The content rect starts above top by the difference between the full and the usable screen
     * height; in immersive mode, where that difference is 0, 15 dp are used. The drag rect is
     * inset by half the padding on each side, and both rects end at the bottom bar.
     */
    protected void updateRects(float top) {
        float contentHeight = Screen.fullHeight - Screen.height;
        if (Screen.isImmersive && contentHeight == 0) {
            contentHeight = Screen.dpToPx(15);
        }

        contentRect = new RectF(0, top - contentHeight, Screen.width,
                Screen.height - bottomBarHeight);

        dragRect = new RectF(padding / 2, top, Screen.width - padding / 2,
                Screen.height - bottomBarHeight);
        contentBottom = Screen.height - bottomBarHeight;
    }

    /**
     * Attaches animations 1283, 258 and 259 to the view. onClick plays 258, onScrollStateChanged
     * looks for 259 and sends 1283, and snapToRow posts 1283.
     */
    private void setupItemAnimation(GLWidget appView) {
        ViewFactory.attachAnimation(appView,
                1283, 1);
        ViewFactory.attachAnimation(appView,
                258, 3);
        ViewFactory.attachAnimation(appView,
                259, 0);
    }

    /**
     * Builds a FolderNotifyItemView with a notification holder for an item dropped in from
     * outside. A recycled app bitmap throws IllegalArgumentException here. The widget texture is a
     * fresh GLImage and is not put in ImageRegistry.
     */
    private GLIconView createItemView(ItemHolder itemInfo) {
        AppsInfo info = itemInfo.getInfo();
        String labelTitle = null;
        GLIconView appView;
        GLImage iconBmp = null;

        if (info instanceof AppInfo) {
            AppInfo app = (AppInfo) info;
            iconBmp = ImageRegistry.get(app.getKey());

            labelTitle = "" + app.title;

            if (iconBmp == null) {
                iconBmp = new GLImage(app.getKey());
                iconBmp.setCacheable(true);
                iconBmp.setBitmap(app.icon);
                ImageRegistry.put(app.getKey(), iconBmp);
                iconBmp.prepare();
            } else {
                iconBmp.reuse();
            }

            if (app.icon != null && app.icon.isRecycled()) {
                throw new IllegalArgumentException(
                        "FolderLayout.createGlAppIconView has an error: app.icon isRecycled,title "
                                + app.title);
            }
        } else if (info instanceof WidgetInfo) {
            WidgetInfo widgetInfo = (WidgetInfo) info;

            if (widgetInfo.bitmap == null || widgetInfo.bitmap.isRecycled()) {
                IconCache.loadIcon(widgetInfo);
            }

            if (widgetInfo.widgetView == null) {
                widgetInfo.widgetView = IconCache.getView(widgetInfo.widgetId);
            }
            labelTitle = PluginTransfer.getIconWIdgetViewLable(widgetInfo.widgetView);
            iconBmp = new GLImage();
            iconBmp.setCacheable(true);
            iconBmp.setReleaseOriginal(false);
            iconBmp.setBitmap(widgetInfo.bitmap);
        }

        appView = new FolderNotifyItemView(this, this);
        appView.setNotificationHolder(new GLNotificationHolder(appView));
        appView.setTag(itemInfo);
        appView.setIcon(iconBmp, itemInfo.getIconSize(),
                itemInfo.getIconSize(),
                itemInfo.getIconOffset()[0], itemInfo.getIconTop());
        appView.setLabel("" + labelTitle,
                itemInfo.getLabelSize(), null,
                itemInfo.getLabelColor(), getContainer().getLabelStyle(), true);
        appView.applyChanges();

        return appView;
    }

    /**
     * The old tile view is always destroyed first. The holder is re-created only on request or
     * when there is none, so its cellIndex can date from an earlier item count. The icon texture
     * is keyed by the drawable resource id as text and is decoded from resources only on the first
     * use.
     */
    void updateAddMoreButton(boolean recreateAddApp) {
        if (addMoreView != null) {
            addMoreView.onDestroy();
            addMoreView = null;
        }

        if (recreateAddApp || addAppItem == null) {
            createAddAppItem(items == null ? 0 : items.size());
        }

        int iconResId = ResourceHelper.getDrawableId(EngineContext.context,
                "folder_add_more");
        String iconKey = "" + iconResId;

        addMoreView = new AddMoreView(this, this);
        GLImage iconBmp = ImageRegistry.get(iconKey);
        if (iconBmp == null) {
            iconBmp = new GLImage(iconKey);
            iconBmp.setCacheable(true);
            iconBmp.setBitmap(BitmapFactory.decodeResource(EngineContext.context
                    .getResources(), iconResId));
            iconBmp.setReleaseOriginal(true);
            ImageRegistry.put(iconKey, iconBmp);
            iconBmp.prepare();
        } else {
            iconBmp.reuse();
        }

        addMoreView.setTag(addAppItem);
        addMoreView.setIcon(iconBmp, addAppItem.getIconSize(),
                addAppItem.getIconSize(),
                addAppItem.getIconOffset()[0], addAppItem.getIconTop());
        addMoreView.setLabel(addAppItem.getInfo().title,
                addAppItem.getLabelSize(), null, addAppItem.getLabelColor(),
                getContainer().getLabelStyle(), true);
        addMoreView.applyChanges();

        // Clicks on the tile go to AddMoreClickListener, not to onClick of this layout.
        addMoreView.getHost().setOnClickListener(new AddMoreClickListener(this));

        setupItemAnimation(addMoreView);
    }

    /**
     * 0 until a FolderWindow ancestor or container is known.
     */
    public float getTopOffset() {
        return getContainer() == null ? 0 : getContainer().getTopOffset();
    }

    public float getIconHeight() {
        return iconHeight;
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    /**
     * Fixed at 3. layoutItems and measureCell divide by 3 directly, so a change here must be made
     * there too.
     */
    public final static int getColumnCount() {
        return 3;
    }

    /**
     * Half the padding, the same inset that updateRects gives dragRect.
     */
    public float getSidePadding() {
        return padding * 0.5f;
    }

    @Override
    public void drawBegin() {
        super.drawBegin();
    }

    /**
     * During a drag a depth mask is drawn over dragRect in GL coordinates at this view's z.
     * Children are clipped to contentRect only when there are more than 15 of them; otherwise they
     * draw without a clip.
     */
    @Override
    public void onDraw() {
        if (isDragActive && dragRect != null) {
            ClipHelper.drawDepthMask(Screen.toGLX(dragRect.left), Screen
                    .toGLY(dragRect.top), Screen.toGLSize(dragRect.width()), Screen
                    .toGLSize(dragRect.height()), getZ(), depthOffset);
        }
        if (getChildCount() > 15) {
            ClipHelper.pushClip(contentRect);
            super.onDraw();
            ClipHelper.popClip();
        } else {
            super.onDraw();
        }
    }

    /**
     * Scrolling is applied only when the container reports this layout as its scroll handle.
     * Example: the scroller moves from 120 to 150 px, so scrollOffset becomes 150 and scrollY
     * grows by 30 px in GL units, which becomes the new canvas translation and is sent to the
     * scroll animations. Nothing is translated or sent when the step is 0.
     */
    @Override
    public void drawSelf() {
        super.drawSelf();

        if (container != null && container.isScrollHandle(this)) {
            scroller.computeScroll();
            float currentPos = scroller.getCurrentPosition();

            float delta = currentPos - scrollOffset;
            scrollOffset = currentPos;

            delta = Screen.toGLSize(delta);

            if (delta != 0) {
                scrollY += delta;
                translateCanvasTo(getTranslateCanvasX(), scrollY);

                AnimationDispatcher.dispatchScroll(
                        this,
                        new float[] { scrollY });
            }
        }
    }

    /**
     * Shifts y by the current scroll before the usual hit test, so hits line up with the scrolled
     * content.
     */
    @Override
    public boolean isEventIn(float x, float y) {
        y -= scrollOffset;

        return super.isEventIn(x, y);
    }

    @Override
    public boolean handleTouchEvent(TouchEvent event) {
        // Down and move outside the band from the drag rect top to contentBottom go to the
        // default handler. Everything else goes to the scroller.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (event.getY() < dragRect.top || event.getY() > contentBottom) {
                return super.handleTouchEvent(event);
            }
        }

        // The host sees the rest too, so a tap between the items is a click on the layout; a
        // scroll cancels it (onScrollStateChanged).
        super.handleTouchEvent(event);
        return scroller.onTouchEvent(event);
    }

    /**
     * Records every intercepted position, so onClick sees the point of the last touch.
     */
    @Override
    public boolean handleInterceptTouchEvent(TouchEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        return scroller.onInterceptTouchEvent(event);
    }

    /**
     * A click on the layout itself closes the container. This happens only when the activity is a
     * Launcher and at least 700 ms have passed since the last accepted click: clicks at 1000 ms
     * and 1500 ms close it once. Clicks on icon views launch apps or widgets. Other views are
     * ignored.
     */
    @Override
    public void onClick(Touchable view) {
        AppsInfo appInfo;
        Object tag;

        if (view == this) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("onClick");
            }
            if (EngineContext.getActivity() instanceof Launcher) {
                long time = System.currentTimeMillis();
                if (time - lastClickTime > 700) {
                    lastClickTime = time;
                    FolderWindow container = getContainer();
                    if (container != null) {
                        container.close(true);
                    }
                }
            }
        } else {
            if (view instanceof GLIconView) {

                // only handle clicks whose touch started inside the drag rect
                if (dragRect.contains(touchX, touchY)) {

                    tag = ((GLView) view).getTag();

                    if (tag instanceof ItemHolder) {
                        appInfo = ((ItemHolder) tag)
                                .getInfo();

                        if (appInfo instanceof AppInfo
                                || appInfo instanceof WidgetInfo) {

                            Intent intent = null;
                            if (appInfo instanceof AppInfo) {
                                intent = ((AppInfo) appInfo).intent;
                            }

                            View widgetView = null;
                            if (appInfo instanceof WidgetInfo) {
                                widgetView = ((WidgetInfo) appInfo).widgetView;
                            }
                            boolean isPlayAnim = false;
                            // If the view has an animation host, animation 258 is played. When it
                            // really starts, launching is left to LaunchAnimationListener when it
                            // finishes; otherwise launching happens at once below.
                            if (view instanceof GLWidget) {
                                GLWidget appView = (GLWidget) view;
                                if (appView.hasAnimationHostProvider()) {
                                    AnimationHostProvider animationHostProvider = appView
                                            .getAnimationHostProvider();

                                    animationHostProvider
                                            .play(258);

                                    if (animationHostProvider.getCurrentAnimation() != null) {
                                        animationHostProvider
                                                .setOnFinishListener(new LaunchAnimationListener(
                                                        this, animationHostProvider,
                                                        intent, view, appInfo,
                                                        widgetView));
                                        isPlayAnim = true;
                                    }
                                }
                            }

                            // An app without an intent and a widget without a view do nothing.
                            if (!isPlayAnim) {
                                if (intent != null) {
                                    launchItem((GLView) view, appInfo);
                                } else if (widgetView != null) {
                                    PluginTransfer
                                            .handleClickMainVew(widgetView);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the static Workspace.launchingApp flag before launching. A badge that is shown is
     * cleared through BadgeManager; otherwise only the showNotification flag is reset. The view's
     * padded bounds and tips manager go to PluginTransfer.handleItemClick with the intent. Entries
     * that are not AppInfo are ignored.
     */
    void launchItem(GLView view, AppsInfo appInfo) {
        if (appInfo instanceof AppInfo) {
            Workspace.launchingApp = true;

            if (appInfo.showNotification && view instanceof GLNotifyIconView) {
                if (((GLNotifyIconView) view).isNotificationShown()) {
                    BadgeManager.getInstance().clear(appInfo);
                } else {
                    appInfo.showNotification = false;
                }
            }

            RectF rect = view.getAABBPixPaddingRectF();

            Object itemTipsMgr = null;

            if (view instanceof GLIconView) {
                itemTipsMgr = ((GLIconView) view).getTipsManager();
            }
            PluginTransfer.handleItemClick(EngineContext.context, ((AppInfo) appInfo).intent,
                    appInfo.extra, RectUtils.convert(rect), itemTipsMgr);
        }
    }

    /**
     * Always returns true, so a long press is consumed even on views that are not icons. For an
     * icon it starts the drag with this layout as the source and the holder as drag data, starts
     * the reorder at the holder's index in items (−1 if it is not there), activates the delete
     * zone and hides the add tile until the drop ends.
     */
    @Override
    public boolean onLongClick(Touchable view) {
        if (view instanceof GLIconView) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("drag enable! view = " + view);
            }

            isDragActive = true;

            GLIconView dragged = (GLIconView) view;
            SceneHolder.getScene().getDragController()
                    .startDrag(dragged, this, dragged.getTag(), 0, true, false);
            SceneHolder.getScene().getDragController()
                    .onDragStarted();

            reorderHelper.startDrag(items.indexOf(dragged.getTag()));
            DeleteZone deleteZone = SceneHolder.getScene().getDeleteZone();
            deleteZone.setActive(true);
            deleteZone.addListener(new DeleteZoneListener(this, dragged));
            hideAddMoreView();
        }
        return true;
    }

    private void hideAddMoreView() {
        if (addMoreView != null) {
            addMoreView.setVisible(false);
        }
    }

    private void showAddMoreView() {
        if (addMoreView != null) {
            addMoreView.setVisible(true);
        }
    }

    /**
     * Example: 5 items during a drag from outside give 6 slots, positions 0 to 5, the last one for
     * the incoming item.
     */
    @Override
    public int getSlotCount() {
        return items.size() + (startDragFromExternal ? 1 : 0);
    }

    @Override
    public void measureCell(float[] result) {
        // Example: a 1080 px screen with padding 60 gives side inset 30 and cell width (1080 − 60)
        // / 3 = 340. Cell height is the height below the top offset and above the bottom bar,
        // divided by 4.
        float left = getSidePadding(), top = getTopOffset();
        float cellWidth = (Screen.width - left * 2) / 3;
        float cellHeight = (Screen.height - top - bottomBarHeight) / 4;
        result[0] = cellWidth;
        result[1] = cellHeight;
    }

    /**
     * Gives −1 outside dragRect or above the top offset. Otherwise y is turned into content y, and
     * the slot is 3 × row + column, clamped to the last slot. Example: x = 500, inset 30, width
     * 1080: column = 470 × 3 / 1020 ≈ 1.38, so 1. A content y 350 below the top with rows 300 tall
     * gives row 1, so slot 4; with only 4 slots it becomes 3. With no slots the clamp gives −1.
     */
    @Override
    public int getPositionAt(float x, float y) {
        int result = -1;

        if (dragRect.contains(x, y)) {
            y += scrollOffset;
            float topOffset = getTopOffset();
            if (!(y < topOffset)) {
                int columnCount = getColumnCount();
                int folderItemCount = getSlotCount();

                float left = getSidePadding();
                float column = (x - left) * columnCount
                        / (Screen.width - left * 2);

                result = columnCount * (int) ((y - topOffset) / (getCellSize() + iconHeight)) + (int) column;

                if (result >= folderItemCount) {
                    result = folderItemCount - 1;
                }
            }
        }
        return result;
    }

    /**
     * Moves the item at index from one cell to another, animated when both
     * cells are inside the drag rect.
     */
    @Override
    public void onReorderMove(int index, int start, int targetPos) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("start!index=" + index + ",from=" + start
                    + ",to=" + targetPos);
        }
        // Indexes outside items, such as −1, are ignored.
        if (index < 0 || index >= items.size()) {
            return;
        }

        ItemHolderImpl itemInfo = (ItemHolderImpl) items
                .get(index);
        GLView view = (GLView) itemViews
                .get(index);

        // Cell rects are computed from slot numbers, so start and target are grid positions, not
        // the view's current place.
        RectF rectF = itemInfo.getCellRect(start, 0, 1, 1);
        RectF targetRectF = itemInfo
                .getCellRect(targetPos, 0, 1, 1);

        boolean isAnimating = true;
        // With the limit of −1 returned by getChildCountLimit here, this test holds for any child
        // count. A move is then animated only if the centres of both cells, less the scroll, lie
        // inside dragRect.
        if (getChildCount() > getChildCountLimit()) {

            boolean inDragRectStart = dragRect.contains(rectF.centerX(), rectF
                    .centerY() - scrollOffset);
            boolean inDragRectTarget = dragRect.contains(targetRectF.centerX(),
                    targetRectF.centerY() - scrollOffset);

            if (!inDragRectStart || !inDragRectTarget) {
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("filter.no anima. appInfo="
                            + view.getTag());
                }
                isAnimating = false;
            }
        }

        if (isAnimating) {
            dropAnimator.animateView(view, rectF.left, rectF.top,
                    targetRectF.left, targetRectF.top, 400L, 0L, isAnimating,
                    this);
        } else {
            // Without animation the view jumps by the cell difference in GL units, with y negated
            // because the GL axis points up.
            float dx = Screen.toGLSize(targetRectF.left
                    - rectF.left);
            float dy = -Screen.toGLSize(targetRectF.top
                    - rectF.top);
            if (dx != 0 || dy != 0) {
                view.translateOffset(dx, dy, 0);
                view.setTranslateCanvasDefaultValue();
            }
        }
    }

    /**
     * A start at or past items.size() means the dragged item came from outside this folder. It is
     * inserted into the contents, items and itemViews at the target, written to the database, and
     * the floating drag view is removed without recycling its bitmap. A move inside the folder
     * shifts the view to the target cell and goes through moveItem.
     */
    @Override
    public void onReorderDrop(int start, int target) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("drop from=" + start + ",to=" + target);
        }

        boolean isObjFromExternal = false;
        if (start >= items.size()) {
            GLWidget dragView = (GLWidget) SceneHolder.getScene().getDragController()
                    .getDragView();

            if (dragView == null) {
                return;
            }

            // An out-of-range target from outside goes to the end, for example 6 when there are 6
            // views.
            if (target < 0 || target > itemViews.size()) {
                target = itemViews.size();
            }

            FolderInfo unclassifiedInfo = (FolderInfo) folderInfo
                    .getInfo();

            AppsInfo nodeInfo = ((ItemHolder) (dragView.getTag()))
                    .getInfo();
            unclassifiedInfo.insert(nodeInfo, target);

            ItemHolderImpl holder = new ItemHolderImpl(
                    nodeInfo, this);
            GLIconView dragFinalView = createItemView(holder);
            if (dragFinalView == null) {
                return;
            }
            items.add(target, holder);
            itemViews.add(target, dragFinalView);

            // insert into db
            LauncherModel.updateItem(holder.getInfo());

            // remove the drag view
            if (dragView != null && dragView.getParent() != null) {
                dragView.setCanRecycleBmp(false);
                dragView.getParent().removeChild(dragView, true);
            }

            isObjFromExternal = true;
        }

        // A negative target means the last slot; with 6 slots that is 5.
        if (target < 0) {
            target = getSlotCount() - 1;
        }

        if (!isObjFromExternal) {
            GLWidget movedView = (GLWidget) itemViews
                    .get(start);
            ItemHolderImpl itemInfo = (ItemHolderImpl) movedView
                    .getTag();
            movedView.setVisible(true);

            RectF rectF1 = itemInfo.getCellRect(start, 0, 1, 1);
            RectF rectF2 = itemInfo.getCellRect(target, 0, 1, 1);

            float x = Screen.toGLSize(rectF2.left - rectF1.left);
            // Y is negated because the GL axis points up.
            float y = Screen.toGLSize(-rectF2.top + rectF1.top);

            movedView.translateOffset(x, y, 0);
            movedView.setTranslateCanvasDefaultValue();

            moveItem(movedView, start, target);
        }

        // The folder is told about the change only when the start or the target is one of the
        // first FolderIconView.PREVIEW_COUNT positions.
        if (start < FolderIconView.PREVIEW_COUNT || target < FolderIconView.PREVIEW_COUNT) {
            notifyPosition(-1, folderInfo);
        }

        showAddMoreView();

        // After an outside drop the flag is cleared and the whole folder is rebuilt from its
        // contents, which also resets ranks to list positions.
        if (isObjFromExternal) {
            setStartDragFromExternal(false);
            openFolder();
        }
    }

    /**
     * Moves the item in three lists (items, itemViews and the folder
     * contents), which must stay index-aligned. Then it rewrites the rank of every entry between
     * the two positions. Example: moving 5 to 2 rewrites ranks 2 through 5.
     */
    private void moveItem(GLWidget view, int start, int target) {
        // Remove and insert go by index, so all three lists must be in the same order before the
        // call.
        ItemHolderImpl itemInfo = (ItemHolderImpl) items.remove(start);
        items.add(target, itemInfo);

        itemViews.remove(start);
        itemViews.add(target, view);

        ArrayList unclassifiedAppInfoList = ((FolderInfo) folderInfo
                .getInfo()).getContents();

        AppsInfo moved = (AppsInfo) unclassifiedAppInfoList
                .remove(start);
        unclassifiedAppInfoList.add(target, moved);

        // sync the changed range to the database
        int startDbIndex = Math.min(start, target);
        // Clamping the end keeps the rank loop inside the list.
        int endDbIndex = Math.min(Math.max(start, target),
                unclassifiedAppInfoList.size() - 1);
        for (int i = startDbIndex; i <= endDbIndex; i++) {
            AppsInfo appsInfo = (AppsInfo) unclassifiedAppInfoList
                    .get(i);
            appsInfo.rank = i;
            LauncherModel.updateItem(appsInfo);
        }
    }

    @Override
    public void onDrop(DragObject dragObject) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("onDrop dragObject=" + dragObject);
        }

        // A drop above the top band or below the bottom band of the folder cancels the reorder;
        // drag activity is cleared on both paths.
        if (isOutsideFolder(dragObject.x, dragObject.y)) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("drag in extraArea");
            }
            reorderHelper.cancel();

        } else {
            // The touch offsets are removed and the drag offsets added, so the reorder helper
            // receives the point the drag view is held at (its centre).
            reorderHelper.drop(dragObject.x - dragObject.touchOffsetX
                    + dragObject.offsetX, dragObject.y
                    - dragObject.touchOffsetY + dragObject.offsetY);
        }

        isDragActive = false;
    }

    @Override
    public void onDragEnter(DragObject dragObject) {

        if (DebugLog.isEnabled()) {
            DebugLog.debug("onDragEnter dragObject=" + dragObject);
        }

        isDragActive = true;
    }

    /**
     * While a drag is active and the pointer is within half a cell of the bottom edge or the top
     * offset, only a delayed pending step is set up and the reorder is not updated. Otherwise any
     * auto scroll stops. The reorder helper is fed only while y is at or above contentBottom.
     */
    @Override
    public void onDragOver(DragObject dragObject) {
        if (isDragActive) {
            if (dragObject.y > getContentBottom()) {
                if (isNearContentBottom(dragObject)) {
                    setupDragPending(dragObject, true);
                    return;
                }
            } else {
                if (isNearTop(dragObject)) {
                    setupDragPending(dragObject, false);
                    return;
                }
            }
            isDropPending = false;
            scroller.stopAutoScroll();
        }
        isDropPending = false;

        if (dragObject.y <= getContentBottom()) {
            reorderHelper.dragOver(dragObject.x - dragObject.touchOffsetX
                    + dragObject.offsetX, dragObject.y
                    - dragObject.touchOffsetY + dragObject.offsetY);
        }

        // close the folder when the drag leaves the drag rect sideways or below the items
        if ((dragObject.x < dragRect.left
                || dragObject.x > dragRect.right || isBelowDragRect(dragObject))
                && dragObject.y > getTopOffset() && !startDragFromExternal) {

            if (DebugLog.isEnabled()) {
                DebugLog.debug(this + "," + container + ","
                                + folderInfo.getName() + ",closeFolder. isStartDragFromExternal = " +
                                startDragFromExternal + ", isCanScrolling=" + isScrollable + ",dragObject.x=" + dragObject.x + ", dragObject.y="
                        + dragObject.y + ",mDragRect=" + dragRect);
            }
            ((Launcher) EngineContext.getActivity()).getScene().getDragController()
                    .removeDropTarget(container);

            if (container != null) {
                AppsInfo info = ((ItemHolder) dragObject.dragInfo)
                        .getInfo();

                ((FolderInfo) folderInfo.getInfo()).remove(info);

                container.close(true);

                isDragActive = false;
            }
        }
    }

    /**
     * Counts only when scrolling is off, because only then has dragRect.bottom been cut to the
     * last row.
     */
    protected boolean isBelowDragRect(DragObject dragObject) {
        return !isScrollable && dragObject.y > dragRect.bottom;
    }

    /**
     * Band one cell tall around contentBottom, both ends open. Example: contentBottom 1800 and
     * cellSize 230 give 1685 < y < 1915.
     */
    boolean isNearContentBottom(DragObject dragObject) {
        float upperBorder = getContentBottom() + cellSize / 2;
        float lowerBorder = getContentBottom() - cellSize / 2;
        return dragObject.y < upperBorder && dragObject.y > lowerBorder;
    }

    /**
     * The same band as isNearContentBottom, but around the top offset.
     */
    final boolean isNearTop(DragObject dragObject) {
        float upperBorder = getTopOffset() + cellSize / 2;
        float lowerBorder = getTopOffset() - cellSize / 2;
        return dragObject.y < upperBorder && dragObject.y > lowerBorder;
    }

    /**
     * Both bounds are moved down by half a cell. Example: top 200, bottom 1800, cell 230: outside
     * means y < 315 or y > 1915.
     */
    private boolean isOutsideFolder(float x, float y) {
        float upperBorder = getTopOffset() + cellSize / 2;
        float lowerBorder = getContentBottom() + cellSize / 2;
        if (y < upperBorder || y > lowerBorder) {
            return true;
        }
        return false;
    }

    /**
     * Each call removes the earlier runnable and posts a new one 100 ms later, so it runs only
     * after 100 ms with no further near-edge drag events.
     */
    private void setupDragPending(DragObject dragObject, boolean isNearBottom) {
        if (pendingDrag != null) {
            EngineContext.removeCallbacks(pendingDrag);
            pendingDrag = null;
        }

        pendingDrag = new DragPendingRunnable(this, dragObject);
        EngineContext.postDelayed(pendingDrag, 100L);
    }

    @Override
    public void onDragExit(DragObject dragObject, DropTarget dropTarget) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("onDragExit dragObject=" + dragObject
                    + ",dropTarget=" + dropTarget);
        }
        isDragActive = false;
    }

    /**
     * Every drop is accepted; onDrop itself decides between reordering and cancelling.
     */
    @Override
    public boolean acceptDrop(DragObject dragObject) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("acceptDrop,DragObject=" + dragObject);
        }
        return true;
    }

    @Override
    public void getHitRect(RectF outRect) {
        outRect.set(0, 0, Screen.getScreenWidth(), Screen.height);
    }

    /**
     * Runs on this layout as the drag source. A successful drop on any other target except a
     * folder layout, the container or the delete zone removes the item from this folder, unless
     * onItemDragStart already took its view out. A failed drop with a target shows a toast when
     * that target is the Workspace, puts the item back at its rank if the folder lost it, and
     * notifies a change.
     */
    @Override
    public void onDropCompleted(DropTarget dropTarget, boolean success) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("onDropCompleted success=" + success
                    + ",DropTarget=" + dropTarget);
        }
        isDragActive = false;
        showAddMoreView();
        if (success) {
            if (!(dropTarget instanceof FolderLayout)
                    && dropTarget != container && dropTarget != this
                    && !(dropTarget instanceof DeleteZone)) {
                if (useOriginFromExternal) {
                    if (DebugLog.isEnabled()) {
                        DebugLog.debug(this + "," + container + ","
                                        + folderInfo.getName() + ",isUseOriginFromExternal" + useOriginFromExternal +
                                        ",do nothing");
                    }
                    useOriginFromExternal = false;
                } else {
                    if (DebugLog.isEnabled()) {
                        DebugLog.debug(this + "," + container + ","
                                        + folderInfo.getName() + ",isUseOriginFromExternal" + useOriginFromExternal +
                                        ",removeDragView");
                    }
                    removeDragView();
                }
            }
        } else {
            if (dropTarget != null) {

                if (dropTarget instanceof Workspace) {

                    ToastUtils.show(EngineContext.context, ResourceHelper
                            .getStringId(EngineContext.context,
                                    "homescreen_available_for_app_alert"));
                }

                // the drop failed, so an item taken out when the folder closed goes back in and
                // the items of this folder are laid out again
                AppsInfo info = ((ItemHolder) SceneHolder.getScene().getDragController().getDragSource()
                        .getTag()).getInfo();
                if (!((FolderInfo) folderInfo.getInfo()).getContents().contains(info)) {
                    ((FolderInfo) folderInfo.getInfo()).insert(info, info.rank);
                }
                notifyPosition(-1, folderInfo);
            }
        }
    }

    /**
     * The item comes from the drag source's tag. It is removed from the contents if present and
     * its badge is cleared. A folder left empty has its badge cleared and is deleted; otherwise
     * the change is sent with the removed position, which is −1 when the item was not found.
     */
    private void removeDragView() {
        ItemHolderImpl holder = (ItemHolderImpl) SceneHolder.getScene().getDragController()
                .getDragSource().getTag();
        AppsInfo nodeInfo = holder.getInfo();

        FolderInfo unclassifiedInfo = (FolderInfo) folderInfo.getInfo();
        ArrayList list = unclassifiedInfo.getContents();

        int pos = list.indexOf(nodeInfo);

        if (pos >= 0 && pos < list.size()) {
            list.remove(pos);
        }

        if (BadgeManager.hasInstance()) {
            BadgeManager.getInstance().clear(nodeInfo);
            if (list.size() == 0) {
                BadgeManager.getInstance().clearFolder(unclassifiedInfo);
            }
        }

        if (list.size() < 1) {
            SceneHelper.deleteFolder(folderInfo.getInfo(), true);
        } else {
            notifyPosition(pos, folderInfo);
        }
    }

	@Override
	public float getMaxScroll() {
		return maxScroll;
	}

	@Override
	public void onScrollStart() {
	}

	@Override
	public void onScrollEnd() {
	}

	@Override
	public void onScrollCancel() {
	}

    /**
     * Removal without an animation flag is animated.
     */
    @Override
    public boolean removeChild(GLView child) {
        return removeChild(child, true);
    }

    /**
     * Removes the view showing the given item info, if this folder has one.
     */
    public boolean removeItemView(AppsInfo info, boolean animated) {
        // Matching uses equals on each view's tag info, and only the first match is removed; a
        // null info removes nothing and returns false. Every view in itemViews must have an
        // ItemHolder tag.
        if(info != null && itemViews != null){
            for(int i =0;i < itemViews.size();i++){
                GLView child = (GLView) itemViews.get(i);

                AppsInfo tagInfo = ((ItemHolder) child.getTag()).getInfo();
                if(info.equals(tagInfo)){
                    return removeChild(child, animated);
                }
            }
        }
        return false;
    }

    /**
     * Removal is by object, not index, so the view, its holder and its info leave itemViews, items
     * and the folder contents together before the group removes the child.
     */
    @Override
    public boolean removeChild(GLView child, boolean animated) {

    	if(itemViews!=null){
	        itemViews.remove(child);
    	}

        if (child.getTag() != null
                && (child.getTag() instanceof ItemHolderImpl)) {
            ItemHolderImpl itemInfo = (ItemHolderImpl) child
                    .getTag();
            AppsInfo appInfo = itemInfo.getInfo();
            items.remove(itemInfo);
            ((FolderInfo) folderInfo.getInfo()).getContents().remove(appInfo);
        }

        return super.removeChild(child, animated);
    }

    /**
     * The index is passed on unchanged; callers here pass −1 or a removed position.
     */
    void notifyPosition(int index,
                                ItemHolder info) {
        SceneHelper.notifyFolderChanged(index, info);
    }

    /**
     * Any state change cancels a pending click on the host. When the first non-idle state arrives,
     * message 1283 is sent and the GL bounds of the grid go to the animations. If a child is still
     * running animation 259, the method returns first; isScrolling stays true and lastScrollState
     * is not updated.
     */
    @Override
    public void onScrollStateChanged(int newState) {

        if (DebugLog.isEnabled()) {
            DebugLog.debug("state=" + newState + ",isScrolling="
                    + isScrolling);
        }
        getHost().cancelPending();

        switch (newState) {
        case FolderScroller.SCROLL_STATE_IDLE:
            // Idle ends a scroll and snaps to a row. Dragging, settling and auto scroll start a
            // scroll once.
            if (isScrolling) {
                isScrolling = false;
                snapToRow();
            }
            break;
        case FolderScroller.SCROLL_STATE_DRAGGING:
        case FolderScroller.SCROLL_STATE_SETTLING:
        case FolderScroller.SCROLL_STATE_AUTO:
            if (!isScrolling) {
                isScrolling = true;

                Iterator iterator = mChildGLViews.iterator();
                while (iterator.hasNext()) {
                    GLView f = (GLView) iterator.next();
                    AnimationHostProvider provider = ((GLWidget) f).getAnimationHostProvider();
                    if (provider != null && provider.getCurrentAnimation() != null
                            && provider.getCurrentAnimation().getMessageId() == 259) {
                        if (DebugLog.isEnabled()) {
                            DebugLog.debug("SCROLL_STATE--SCROLL."
                                    + f.getTag().toString());
                        }
                        return;
                    }
                }

                dispatchMessage(1283);

                AnimationDispatcher
                        .dispatchBounds(
                                this,
                                new Object[] { Float.valueOf(Screen.toGLY(dragRect.top)),
                                        Float.valueOf(Screen.toGLY(getContentBottom())),
                                        Float.valueOf(Screen.toGLSize(getIconHeight())),
                                        Float.valueOf(Screen.toGLSize(getCellSize())), this });

                lastScrollState = newState;
                return;
            }
            break;
        default:
            break;
        }

        lastScrollState = newState;

    }

    public void dispatchMessage(int nodeMessage) {
        AnimationDispatcher
                .sendMessage(this, nodeMessage);
    }

    /**
     * Aligns the scroll position to the nearest row once scrolling stops.
     */
    public void snapToRow() {
        if (SnapConfig.isEnabled()) {
            float rowY = Screen.toGLSize(getIconHeight() + getCellSize());
            float deltaY = 0;

            deltaY = scrollY <= rowY ? scrollY : scrollY % rowY;

            if (deltaY > 0.5f * rowY) {
                deltaY = rowY - deltaY;
            } else {
                deltaY = -deltaY;
            }

            AnimationDispatcher.postMessage(this, 1283, 1);
            scroller.startScroll(Screen.toPixelSize(deltaY));
        } else {
            AnimationDispatcher.postMessage(this, 1283, 1);
        }
    }

    /**
     * Needs a container. An open picker is left as it is. Any other picker is detached and
     * destroyed, and a new multi-select picker is built over the current items with confirm and
     * cancel listeners.
     */
    final void showAppPicker() {
        AppPickerPanel picker = container.getAppPicker();
        if (picker != null && picker.isVisible()) {
            return;
        }

        if (picker != null) {
            if (picker.getParent() != null) {
                picker.getParent().removeChild(picker);
            }
            picker.onDestroy();
        }

        picker = new AppPickerPanel(SceneHolder.getScene(), items, false);
        picker.setMultiSelect(true);
        container.setAppPicker(picker);

        picker.getTitleBar().setTitle(
                EngineContext.context.getString(ResourceHelper
                        .getStringId(EngineContext.context, "folder_add_apps")));

        picker.setOnConfirmListener(new PickerConfirmListener(this));
        picker.setOnCancelListener(new PickerCancelListener(this));
        picker.show();
    }

    /**
     * Runs a 0 to 1 animator for 300 ms; FadeUpdateListener uses each value, and the start is
     * posted through EngineContext instead of being called directly.
     */
    void animateVisibility(final boolean isShow) {
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.addUpdateListener(new FadeUpdateListener(this, isShow));
        anim.setDuration(300L);
        EngineContext.post(new StartAnimatorRunnable(this, anim));
    }

    /**
     * Container children whose tag screenType is 0 or 2 get the alpha scaled by one minus the
     * container's progress, for example 0.75 at progress 0.25 and alpha 1; other container
     * children, this layout's own children and the add tile get the alpha as is.
     */
    protected void setItemsAlpha(float alpha) {
        GLWidget appView;
        ArrayList children = container.getChildViews();

        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                appView = (GLWidget) children.get(i);
                ViewTag tag = container.getViewTag(appView);
                if (tag.screenType != 0 && tag.screenType != 2) {
                    appView.setAlpha(alpha);
                } else {
                    appView.setAlpha((1 - container.getProgress()) * alpha);
                }
            }
        }
        if (mChildGLViews != null) {
            for (int i = 0; i < mChildGLViews.size(); i++) {
                mChildGLViews.get(i).setAlpha(
                    alpha);
            }
        }
        if (addMoreView != null) {
            addMoreView.setAlpha(alpha);
        }
    }

    /**
     * Removes the info from the contents, clears its badges (and the folder's when it becomes
     * empty), drops the first equal holder and the first view whose tag info is equal, then tells
     * SceneHelper.
     */
    void removeAppInfo(AppsInfo info) {
        FolderInfo folderInfo = (FolderInfo) this.folderInfo
                .getInfo();
        ArrayList appsInfos = folderInfo.getContents();
        appsInfos.remove(info);

        if (BadgeManager.hasInstance()) {
            BadgeManager.getInstance().clear(info);
            if (appsInfos.size() == 0) {
                BadgeManager.getInstance().clearFolder(folderInfo);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            ItemHolderImpl itemInfo = (ItemHolderImpl) items.get(i);
            AppsInfo ai = itemInfo.getInfo();
            if (ai.equals(info)) {
                items.remove(i);
                break;
            }
        }
        for (int i = 0; i < itemViews.size(); i++) {
            GLWidget appView = (GLWidget) itemViews.get(i);
            ItemHolder itemInfo = (ItemHolder) appView
                    .getTag();
            AppsInfo ai = itemInfo.getInfo();
            if (ai.equals(info)) {
                itemViews.remove(i);
                break;
            }
        }

        SceneHelper.onItemRemoved(info);
    }

    /**
     * Detaches the info from wherever it was, appends a holder and the info to the contents, and
     * saves it. No view is made here; rebuild makes items and views again from the contents.
     */
    void addAppInfo(AppsInfo info) {
        SceneHelper.detachItem(info, false);
        ItemHolderImpl itemInfo = new ItemHolderImpl(info, this);
        items.add(itemInfo);

        // add to database
        ((FolderInfo) folderInfo.getInfo()).add(info);
        LauncherModel.updateItem(info);

    }

    /**
     * If this folder shows the dragged item, that view and its entries are removed and the folder
     * is rebuilt. The external flag is set after openFolder, which clears it. The drag
     * controller's source is also marked, and a source that is not a FolderLayout is only logged.
     * The reorder starts at items.size(), the extra slot that getSlotCount adds and that
     * onReorderDrop treats as coming from outside.
     */
    public void onItemDragStart(GLWidget view) {
        boolean isRemoved = removeItemView(((ItemHolder) view.getTag()).getInfo(), false);
        if (isRemoved) {
            useOriginFromExternal = true;
            openFolder();
        } else {
            useOriginFromExternal = false;
        }

        setStartDragFromExternal(true);

        try {
            FolderLayout other = (FolderLayout) SceneHolder.getScene()
                    .getDragController().getSourceTarget().fullView;
            other.setStartDragFromExternal(true);
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.error(this + ",error:" + e.getMessage());
            }
        }

        if (DebugLog.isEnabled()) {
            DebugLog.debug(this + "," + container + ","
                            + folderInfo.getName() + ",isUseOriginFromExternal" + useOriginFromExternal + ",isStartDragFromExternal=" +
                            startDragFromExternal);
        }

        if (isRemoved) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("drag enable! view = " + view
                        + ", find it in this folder." + "remove = " + isRemoved);
            }
        }

        reorderHelper.startDrag(items.size());
        hideAddMoreView();
    }

    public boolean isFolderOpen() {
        return folderOpen;
    }

    /**
     * Gives null when there are no item views; otherwise it lists the item views that
     * isWindowVisible reports as visible, in grid order.
     */
    public ArrayList getVisibleViews() {
        if (itemViews == null) {
            return null;
        }
        ArrayList visibleViews = new ArrayList<>();
        GLView child = null;
        for (int i = 0; i < itemViews.size(); i++) {
            child = (GLView) itemViews.get(i);
            if (child.isWindowVisible(false, false, 0)) {
                visibleViews.add(child);
            }
        }

        if (DebugLog.isEnabled()) {
            DebugLog.debug("visible view size:" + visibleViews.size());
        }
        return visibleViews;
    }

    /**
     * Both lists are emptied after the group has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(itemViews!=null){
            itemViews.clear();
    	}
    	if(items!=null){
    		items.clear();
    	}
    }

    public float getContentBottom() {
        return contentBottom;
    }

    public PointF getAnchorPoint() {
        return null;
    }

    public FolderIconView findTarget(FolderIconView iconView) {
        return null;
    }

    public FolderIconView getDefaultTarget() {
        return null;
    }

    public void setTitle(String title) {

    }

    public void onOpenFinished() {

    }

    /**
     * Counts the add tile as one more item when it exists.
     */
    public int getItemCount() {
        return items.size() + (addMoreView == null ? 0 : 1);
    }

    /**
     * Bounds are checked against items and the view is read from itemViews, which relies on both
     * lists having the same length.
     */
    public GLWidget getItemView(int ordinal) {
        return ordinal >= 0 && ordinal < items.size() ? (GLWidget) itemViews.get(ordinal) : null;
    }

    /**
     * scrollY and scrollOffset must be zeroed together with the scroller, because drawSelf
     * measures each step from scrollOffset.
     */
    public void resetScroll(){
        scroller.reset();
        scrollY = 0;
        scrollOffset = 0;

        translateCanvasTo(getTranslateCanvasX(), 0);

        if(DebugLog.isEnabled()){
            DebugLog.debug(scroller+",getTranslateCanvasX="+getTranslateCanvasX());
        }
    }

    /**
     * −1 makes the drag-rect test in onReorderMove apply for any number of children.
     */
    public int getChildCountLimit(){
        return  -1;
    }

    /**
     * A positive icon height from the container replaces this layout's own, and the GL-scaled copy
     * is updated with it.
     */
    public void setContainer(FolderWindow container) {
        this.container = container;
        float containerIconHeight = container.getIconHeight();
        if(containerIconHeight>0){
            if(DebugLog.isEnabled()){
                DebugLog.debug("reset AppIconHeight:"+containerIconHeight);
            }
            iconHeight = containerIconHeight;
            iconHeightScaled = Screen.toGLSize(iconHeight);

        }

    }

    public FolderWindow getContainer() {
        // The first ancestor of type FolderWindow is cached, so the search runs only until one is found.
        if (container == null && getParent() != null) {
            GLViewGroup parent = getParent();
            while (parent != null) {
                if (parent instanceof FolderWindow) {
                    container = (FolderWindow) parent;
                    break;
                }
                parent = parent.getParent();
            }
        }
        return container;
    }

    /**
     * Moves the canvas directly, without changing scrollY or scrollOffset.
     */
    public void translateContent(float x, float y) {
        super.translateCanvasOffset(x, y);
    }

    /**
     * Compares by identity with the current add tile view.
     */
    public boolean isAddMoreView(GLIconView child) {
        return addMoreView != null && child != null && addMoreView == child;
    }

    public void setStartDragFromExternal(boolean isFromExternal){
        this.startDragFromExternal  = isFromExternal;
    }

    public static void setDepthOffset(int val){
        depthOffset = val;
    }
}
