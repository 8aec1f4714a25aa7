/*
 * Lays out desktop items as icon views on screen containers, each one screen wide, placed side by
 * side. Paging translates every screen's canvas, and the wallpaper follows. bindItems rebuilds
 * everything: it grows the screen list to fit each item's screen index, hands non-icon widgets to
 * the ScreenLayerManager and makes icon views for the rest. A horizontal drag beyond 16 dp becomes
 * a swipe that snapToScreen settles, while taps open a folder or start an app. As a drop target it
 * maps the pointer to a cell and accepts only free cells on the current screen. setScreenLayers
 * must be called before any plugin widget is bound.
 */
package com.norbelor.scene3d.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.engine.gl.node.view.Container;
import com.gl.engine.core.EngineContext;
import com.gl.engine.core.Screen;
import com.gl.engine.event.OnGLClickListener;
import com.gl.engine.event.TouchEvent;
import com.gl.engine.event.Touchable;
import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.scene.WallpaperSceneCache;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.AppInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.LauncherModel;
import com.norbelor.scene3d.LayoutConfig;
import com.norbelor.scene3d.WidgetInfo;
import com.norbelor.scene3d.drag.DragItem;
import com.norbelor.scene3d.drag.DragObject;
import com.norbelor.scene3d.drag.DropTarget;
import com.norbelor.scene3d.factory.ViewFactory;
import com.norbelor.scene3d.icon.IconCache;
import com.norbelor.scene3d.item.ItemHolderImpl;
import com.norbelor.scene3d.layout.ItemLayout;
import com.norbelor.scene3d.scene.Scene;
import com.norbelor.scene3d.utils.RectUtils;
import com.norbelor.scene3d.window.ScreenLayerManager;

import java.util.ArrayList;

/**
 * The desktop: the screens of icons under everything else in the scene, side by side; a
 * horizontal swipe moves to the next or the previous screen. A tap on a folder icon opens the
 * folder over the desktop.
 */
public class Workspace extends Container implements DropTarget, OnGLClickListener {
    /**
     * Set when an item starts an app, so the desktop knows the launcher is being left.
     */
    public static boolean launchingApp = false;

    /** Icon views of widgets placed on the desktop. */
    public static final ArrayList widgetIcons = new ArrayList();

    private final ArrayList<Container> screens = new ArrayList<>();
    /**
     * Index into screens. snapToScreen keeps it between 0 and screens.size() - 1.
     */
    private int currentScreen;
    /**
     * X of the last ACTION_DOWN. The intercept and touch handlers share it, and every dx is
     * measured from it.
     */
    private float downX;
    private boolean swiping;
    /**
     * The last translation applied to the screens, kept so the wallpaper receives the change of
     * each scroll.
     */
    private float scrollX;
    private ScreenLayerManager screenLayers;
    /** The plugin widgets on the desktop; their views are in the widget layers. */
    private final ArrayList<ItemInfo> pluginWidgets = new ArrayList<>();

    public Workspace(Container parent) {
        super(parent);
        layout(0, 0, Screen.width, Screen.height);
    }

    /**
     * The view that moves of other views are measured from; nothing in this version sets one.
     */
    public GLView getAnchorView() {
        return null;
    }

    /**
     * The widget layers: plugin widgets live there, and the current screen's layer shows.
     */
    public void setScreenLayers(ScreenLayerManager screenLayers) {
        this.screenLayers = screenLayers;
    }

    /**
     * Shows the desktop's items, each as an icon in its screen's cell; there are as many screens
     * as the items use, at least one.
     */
    public void bindItems(ArrayList<ItemInfo> items) {
        // Old screens get onDestroy before the list is dropped.
        for (Container screen : screens) {
            screen.onDestroy();
        }
        screens.clear();
        pluginWidgets.clear();
        // At least one screen exists even when items is empty.
        addScreen();
        for (ItemInfo info : items) {
            // Screens are added until the item's index fits. For example, an item on screen 3 with
            // one screen present adds screens 1, 2 and 3, so screens.get(info.screen) in bindItem
            // is in range. Screens in between stay empty.
            while (screens.size() <= info.screen) {
                addScreen();
            }
            // A widget whose id is not an icon widget id gets no icon view. It goes to the widget
            // layers, which must already be set here.
            if (info instanceof WidgetInfo && !IconCache.isIconWidgetId(((WidgetInfo) info).widgetId)) {
                pluginWidgets.add(info);
                screenLayers.addItem(info.screen, info.id, new ItemLayout(info));
                continue;
            }
            bindItem(info);
        }
        // Keeps the current screen if it still exists, otherwise moves to the last one. For
        // example, current 4 with 2 screens snaps to 1.
        snapToScreen(Math.min(currentScreen, screens.size() - 1));
    }

    private void bindItem(ItemInfo info) {
        float cellHeight = Screen.dp(LayoutConfig.cellHeight);
        ItemLayout layout = new ItemLayout(info);
        Container screen = screens.get(info.screen);
        GLIconView view = info instanceof FolderInfo ? ViewFactory.createFolderView(layout, screen)
                : ViewFactory.createIconView(layout, screen);
        // x is the screen's left plus cellX cell widths, and y is the desktop's top plus cellY
        // rows of cellHeight dp. For example, cellX 2 with 270 px cells on screen 1 of a 1080 px
        // display gives 1080 + 540 = 1620.
        view.layout(screen.getPixelLeft() + info.cellX * layout.getCellWidth(), getPixelTop() + info.cellY * cellHeight,
                view.getPixelWidth(), view.getPixelHeight());
        // The desktop handles every icon's clicks. onClick expects the view's tag to be an
        // ItemLayout.
        view.getHost().setOnClickListener(this);
    }

    private void addScreen() {
        Container screen = new Container(this);
        // Screen n starts n widths to the right. For example, screen 2 on a 1080 px display starts
        // at 2160.
        screen.layout(screens.size() * Screen.width, 0, Screen.width, Screen.height);
        screens.add(screen);
    }

    public ArrayList<Container> getScreens() {
        return screens;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void snapToScreen(int screen) {
        // The target is clamped, so swiping past the first or last screen stays put. For example,
        // -1 becomes 0.
        currentScreen = Math.max(0, Math.min(screen, screens.size() - 1));
        // Translating by minus n widths brings screen n to the origin.
        scrollTo(-currentScreen * Screen.width);
        WallpaperScene wallpaper = WallpaperSceneCache.get();
        if (wallpaper != null) {
            wallpaper.scrollToScreen(currentScreen, screens.size());
        }
        if (screenLayers != null) {
            // The widget layers switch along with the icons, so only the current screen's widgets
            // show.
            screenLayers.setCurrentScreen(currentScreen);
        }
    }

    /**
     * Moves the screens, not the desktop itself, so the desktop keeps taking touches; the
     * wallpaper follows.
     */
    private void scrollTo(float x) {
        for (Container screen : screens) {
            screen.translateCanvasTo(x, 0);
        }
        WallpaperScene wallpaper = WallpaperSceneCache.get();
        if (wallpaper != null) {
            // The wallpaper receives the change since the last scroll, the absolute offset and the
            // screen count.
            wallpaper.onScroll(x - scrollX, (int) x, screens.size());
        }
        scrollX = x;
    }

    /**
     * The desktop keeps clear of the system bars: it and its screens span the space between
     * them, and the icons move with its top.
     */
    public void onWindowInsetsChanged(Rect insets) {
        // dy is computed before layout moves the top, so it is the shift from the old top to the
        // new one. For example, an old top of 0 and an inset of 63 moves every icon down 63.
        float dy = insets.top - getPixelTop();
        layout(0, insets.top, Screen.width, Screen.height - insets.top - insets.bottom);
        for (Container screen : screens) {
            // getPixelHeight already returns the new height set by the layout above.
            screen.layout(screen.getPixelLeft(), insets.top, Screen.width, getPixelHeight());
            for (GLView view : screen.getChildViews()) {
                view.layout(view.getPixelLeft(), view.getPixelTop() + dy, view.getPixelWidth(), view.getPixelHeight());
            }
        }
    }

    /**
     * A move wider than the touch slop turns the gesture into a swipe, taken from the icons.
     */
    @Override
    public boolean handleInterceptTouchEvent(TouchEvent event) {
        // Each down resets the swipe state, so every gesture starts as a possible tap.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Screen.dp(16)) {
            swiping = true;
        }
        // Once true, this stays true until the next down, so the rest of the gesture goes to
        // handleTouchEvent.
        return swiping;
    }

    /**
     * The screens follow the finger; letting go past a quarter of the width moves one screen.
     */
    @Override
    public boolean handleTouchEvent(TouchEvent event) {
        float dx = event.getX() - downX;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The screens are offset from the current screen's position by the finger's travel.
            // For example, on screen 1 of a 1080 px display, dx -200 scrolls to -1280.
            scrollTo(-currentScreen * Screen.width + dx);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // On a 1080 px display a drag must pass 270 px. Dragging left (dx < 0) goes to the
            // next screen, dragging right to the previous one, and anything shorter snaps back. A
            // target outside the screens is clamped by snapToScreen.
            snapToScreen(Math.abs(dx) > Screen.width / 4f ? currentScreen + (dx < 0 ? 1 : -1) : currentScreen);
        }
        return true;
    }

    /**
     * A folder opens in a FolderWindow over the desktop and under the drag panel; an app starts.
     */
    @Override
    public void onClick(Touchable view) {
        ItemInfo info = ((ItemLayout) ((GLView) view).getTag()).getItemInfo();
        if (info instanceof FolderInfo) {
            Scene scene = (Scene) getParent();
            // The window and the folder layout go just above the desktop in the scene's child
            // order, with the folder above the window.
            int index = scene.getChildViews().indexOf(this) + 1;
            FolderWindow window = new FolderWindow(scene);
            FolderLayout folder = new FolderLayout(scene);
            scene.addChild(window, index);
            scene.addChild(folder, index + 1);
            window.setFolderLayout(folder);
            folder.setPadding(Screen.dp(20));
            folder.setFolderInfo(new ItemHolderImpl((FolderInfo) info, folder), true);
            // The window is registered with the drag controller as a drop target.
            scene.getDragController().addDropTarget(window);
        } else if (info instanceof AppInfo) {
            // Set before the launch is handed to the plugin layer.
            launchingApp = true;
            PluginTransfer.handleItemClick(EngineContext.context, ((AppInfo) info).intent, ((AppInfo) info).extra,
                    RectUtils.convert(((GLView) view).getAABBPixPaddingRectF()), null);
        }
    }

    /**
     * The item moves to the desktop cell under the pointer, on the current screen.
     */
    @Override
    public void onDrop(DragObject dragObject) {
        ItemInfo info = ((DragItem) dragObject.dragInfo).getItemInfo();
        info.container = -100;
        info.screen = currentScreen;
        info.cellX = cellX(dragObject);
        info.cellY = cellY(dragObject);
        // The item is saved through LauncherModel before its icon is made on the current screen.
        LauncherModel.updateItem(info);
        bindItem(info);
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
    }

    @Override
    public void onDragOver(DragObject dragObject) {
    }

    @Override
    public void onDragExit(DragObject dragObject, DropTarget dropTarget) {
    }

    /**
     * Only a free cell of the grid takes the drop: no icon or plugin widget covers it.
     */
    @Override
    public boolean acceptDrop(DragObject dragObject) {
        int cellX = cellX(dragObject);
        int cellY = cellY(dragObject);
        // Cells past the last column or row are refused.
        if (!(dragObject.dragInfo instanceof DragItem) || cellX >= LayoutConfig.columns
                || cellY >= LayoutConfig.rows) {
            return false;
        }
        // Plugin widgets have no icon in the screen containers, so they come from this list. Icons
        // come from the current screen's child views, whose tags must be ItemLayouts.
        ArrayList<ItemInfo> items = new ArrayList<>(pluginWidgets);
        for (GLView view : screens.get(currentScreen).getChildViews()) {
            items.add(((ItemLayout) view.getTag()).getItemInfo());
        }
        for (ItemInfo item : items) {
            // A cell is taken if it falls inside an item's span on this screen. For example, an
            // item at 1,1 spanning 2 by 2 covers columns 1 to 2 and rows 1 to 2.
            if (item.screen == currentScreen && cellX >= item.cellX && cellX < item.cellX + item.spanX
                    && cellY >= item.cellY && cellY < item.cellY + item.spanY) {
                return false;
            }
        }
        return true;
    }

    private static int cellX(DragObject dragObject) {
        // Columns split the full screen width. For example, with 4 columns on 1080 px, x 600 gives
        // 600 × 4 / 1080, about 2.2, which is column 2.
        return (int) (dragObject.x * LayoutConfig.columns / Screen.width);
    }

    private int cellY(DragObject dragObject) {
        // Rows of cellHeight dp are counted from the desktop's top. For example, a point 1.5 rows
        // below the top gives row 1.
        return (int) ((dragObject.y - getPixelTop()) / Screen.dp(LayoutConfig.cellHeight));
    }

    @Override
    public void getHitRect(RectF outRect) {
        // The whole screen counts as the drop area, whatever the insets are.
        outRect.set(0, 0, Screen.width, Screen.height);
    }
}
