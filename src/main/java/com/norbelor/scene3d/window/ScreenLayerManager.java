/*
 * Keeps a sparse map from screen index to ScreenLayer views. Layers are made lazily and added to
 * one parent view. Only the current screen's layer is visible, and every layer is shifted down by
 * the last top inset. Plugin widgets arrive through addItem, which wraps the widget's view in a
 * host placed at its cell's pixel position, and updateItem moves a view between layers when its
 * item changes screen. Removals are posted to the main looper. Lifecycle calls for pause, resume,
 * screen off and on, and destroy go to every layer.
 */
package com.norbelor.scene3d.window;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.gl.engine.core.Screen;
import com.gl.engine.view.widget.PluginWidgetView;
import com.norbelor.launcher.themes.plugin.TransferWidget;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.LauncherModel;
import com.norbelor.scene3d.LayoutConfig;
import com.norbelor.scene3d.SceneItem;
import com.norbelor.scene3d.WidgetInfo;
import com.norbelor.scene3d.layout.ItemLayout;

/**
 * The widget layers of the desktop, one ScreenLayer per screen, inside one parent view. Only the
 * current screen's layer shows; the layers start below the status bar, as the desktop does.
 */
public class ScreenLayerManager implements SceneLayerCallback, WindowChangeListener {
    private final Context context;
    private final ViewGroup parent;
    /**
     * Keyed by screen index. A screen has a layer only after getLayer has run for it.
     */
    private final SparseArray<ScreenLayer> layers = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentScreen;
    /**
     * The last top inset. New layers get it too, so layers made later line up with the older ones.
     */
    private int top;

    public ScreenLayerManager(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * The layer of the screen, made and added to the parent on first use.
     */
    public ScreenLayer getLayer(int screen) {
        ScreenLayer layer = layers.get(screen);
        if (layer == null) {
            layer = new ScreenLayer(context);
            layer.setScreenId(screen);
            layers.put(screen, layer);
            parent.addView(layer);
            // A new layer takes the current visibility and offset at once, because
            // setCurrentScreen and onWindowInsetsChanged only reach layers that already exist.
            layer.setVisibility(screen == currentScreen ? View.VISIBLE : View.INVISIBLE);
            layer.setTranslationY(top);
        }
        return layer;
    }

    /**
     * The child stored under id leaves the screen's layer on a later pass of the main looper.
     */
    public void removeChild(int screen, long id) {
        ScreenLayer layer = layers.get(screen);
        if (layer != null) {
            // If the screen has no layer, nothing is posted. Otherwise the removal happens on the
            // main looper after this call returns.
            handler.post(new RemoveViewTask(this, layer, id));
        }
    }

    /**
     * Shows the screen's layer and hides the others.
     */
    public void setCurrentScreen(int screen) {
        currentScreen = screen;
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).setVisibility(layers.keyAt(i) == screen ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onWindowInsetsChanged(Rect insets) {
        top = insets.top;
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).setTranslationY(top);
        }
    }

    public void resumeAll() {
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).resumeAll();
        }
    }

    public void pauseAll() {
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).pauseAll();
        }
    }

    /**
     * A plugin widget item shows its TransferWidget's view in a PluginWidgetView at its cell.
     */
    @Override
    public void addItem(int screen, long id, SceneItem item) {
        // The item must hold a WidgetInfo, or this cast throws.
        WidgetInfo info = (WidgetInfo) item.getItemInfo();
        View view = TransferWidget.getWidgetView(context, info.widgetId, info.extras);
        // A widget that has no view is dropped quietly, and no layer is made for it.
        if (view == null) {
            return;
        }
        // The position is in pixels: cellX cell widths across and cellY rows of cellHeight dp
        // down. For example, cell 1,2 with 270 px cells and 80 dp rows at density 3 gives 270 and
        // 480.
        PluginWidgetView host = new PluginWidgetView(context, view.getTag(),
                Math.round(info.cellX * new ItemLayout(info).getCellWidth()),
                Math.round(info.cellY * Screen.dp(LayoutConfig.cellHeight)));
        host.addView(view);
        getLayer(screen).addChild(host, id, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The item's view moves from the layer of screen to the layer of its own screen.
     */
    @Override
    public void updateItem(int screen, ItemInfo info) {
        ScreenLayer from = layers.get(screen);
        View view = from == null ? null : from.getChild(info.id);
        // The view moves only when it is in the old layer and the screen has changed. A move
        // within one screen leaves the view where it is.
        if (view != null && screen != info.screen) {
            from.removeChild(info.id);
            // The view keeps its old layout params in the new layer.
            getLayer(info.screen).addChild(view, info.id, view.getLayoutParams());
        }
    }

    /**
     * A new plugin widget goes to the current screen's first cell and into the database.
     */
    @Override
    public void addTransferWidget(TransferWidget widget) {
        WidgetInfo info = new WidgetInfo();
        info.widgetId = widget.widgetId;
        info.extras = widget.extras;
        info.screen = currentScreen;
        // The item is saved before addItem, which stores the view under info.id.
        LauncherModel.updateItem(info);
        addItem(info.screen, info.id, new ItemLayout(info));
    }

    @Override
    public void removeItems(int... ids) {
        // Every layer is checked for every id, so an id found in several layers is removed from
        // each of them.
        for (int i = 0; i < layers.size(); i++) {
            for (int id : ids) {
                if (layers.valueAt(i).getChild(id) != null) {
                    // keyAt gives the screen, so removeChild finds this same layer again.
                    removeChild(layers.keyAt(i), id);
                }
            }
        }
    }

    @Override
    public void completeAddAppWidget(Intent data) {
        // A missing widget id extra gives -1.
        addTransferWidget(new TransferWidget(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1),
                data.getExtras()));
    }

    @Override
    public void onScreenOff() {
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).screenOffAll();
        }
    }

    @Override
    public void onScreenReady() {
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).screenOnAll();
        }
    }

    /**
     * The layers let go of their widgets and leave the parent.
     */
    @Override
    public void onDestroyScene() {
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).clearAll();
            parent.removeView(layers.valueAt(i));
        }
        // After this clear, later getLayer calls make fresh layers.
        layers.clear();
    }
}
