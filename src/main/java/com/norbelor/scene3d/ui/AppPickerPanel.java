/*
 * Builds a full-screen picker: a grid of GLIconViews tagged with their AppsInfo, plus OK and
 * Cancel views tagged with their string resource ids. The selection starts as the infos of the
 * given ItemHolders. Taps toggle entries and reset every view's alpha, and OK or Cancel hide the
 * panel and report through the listeners. Unless givenOnly is set, installed launcher apps are
 * listed after the given ones. The panel is created hidden, so show must be called.
 */
package com.norbelor.scene3d.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.engine.gl.icon.IconTextures;
import com.engine.gl.node.view.Container;
import com.engine.gl.node.view.Label;
import com.gl.engine.core.EngineContext;
import com.gl.engine.core.Screen;
import com.gl.engine.event.OnGLClickListener;
import com.gl.engine.event.TouchEvent;
import com.gl.engine.event.Touchable;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.AppInfo;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.LauncherModel;
import com.norbelor.scene3d.LayoutConfig;
import com.norbelor.scene3d.SceneItem;
import com.norbelor.scene3d.item.ItemHolder;
import com.norbelor.scene3d.scene.SceneHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A panel over the scene to pick apps. It starts with the infos of the given items selected;
 * confirm hands the selection to the confirm listener, cancel calls the cancel listener, and
 * both close the panel. It shows the apps on a grid (a selected app opaque, the others half
 * transparent; a tap toggles one) and OK and Cancel buttons at the bottom.
 */
public class AppPickerPanel extends Container implements OnGLClickListener {
    /**
     * Apps per grid row; the cell width is a quarter of the screen.
     */
    private static final int COLUMNS = 4;

    public interface OnConfirmListener {
        void onConfirm(AppPickerPanel panel, ArrayList selected);
    }

    public interface OnCancelListener {
        void onCancel(AppPickerPanel panel);
    }

    /**
     * The panel's title line.
     */
    public static class TitleBar extends Label {
        TitleBar(Container parent) {
            super(parent);
        }

        public void setTitle(String title) {
            setText(title);
        }
    }

    /**
     * Holds the AppsInfo entries currently chosen. It is copied before it goes to the confirm
     * listener, so later toggles do not change what the listener got.
     */
    private final ArrayList selected = new ArrayList();
    /** True lists only the given items; false lists them among all apps. */
    private final boolean givenOnly;
    private final TitleBar titleBar;
    /**
     * False by default, so a tap replaces the selection unless setMultiSelect(true) was called.
     */
    private boolean multiSelect;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public AppPickerPanel(Container parent, ArrayList items, boolean givenOnly) {
        super(parent);
        this.givenOnly = givenOnly;
        layout(0, 0, Screen.width, Screen.height);
        titleBar = new TitleBar(this);
        titleBar.layout(0, 0, Screen.width, Screen.dp(48));
        for (Object item : items) {
            // Every given item must be an ItemHolder, or the cast throws; their infos all start
            // selected.
            selected.add(((ItemHolder) item).getInfo());
        }
        // The given infos come first and in order, so entry i of apps fills cell i.
        ArrayList apps = new ArrayList(selected);
        if (!givenOnly) {
            addInstalledApps(apps);
        }
        float cellWidth = Screen.width / (float) COLUMNS;
        float cellHeight = Screen.dp(LayoutConfig.cellHeight);
        for (int i = 0; i < apps.size(); i++) {
            AppsInfo info = (AppsInfo) apps.get(i);
            // The grid starts below the 48 dp title. With width 1080, columns are 270 wide, so app
            // 5 goes to column 1, row 1: left 270, top 48 dp plus one cell height.
            addItem(info, info.title, (i % COLUMNS) * cellWidth, Screen.dp(48) + (i / COLUMNS) * cellHeight,
                    cellWidth, cellHeight);
        }
        float buttonTop = Screen.height - Screen.dp(48);
        // The two buttons share the bottom 48 dp strip, half the width each; their resource-id
        // tags let onClick tell them apart.
        addItem(android.R.string.ok, EngineContext.context.getString(android.R.string.ok), 0, buttonTop,
                Screen.width / 2f, Screen.dp(48));
        addItem(android.R.string.cancel, EngineContext.context.getString(android.R.string.cancel),
                Screen.width / 2f, buttonTop, Screen.width / 2f, Screen.dp(48));
        // Sets the starting alpha: given apps opaque, added installed apps half transparent.
        updateItems();
        setVisible(false);
    }

    /**
     * Adds every other launchable app installed that no folder holds: the desktop's info where an
     * icon there shows it (choosing it moves it), else a new one.
     */
    private void addInstalledApps(ArrayList apps) {
        // component -> the desktop's info; null for the apps listed already or in a folder
        HashMap<ComponentName, AppsInfo> known = new HashMap<>();
        // Only direct children of each desktop screen are read; folder contents come from their
        // FolderInfo.
        for (Container screen : SceneHolder.getScene().getGrid().getScreens()) {
            for (GLView view : screen.getChildViews()) {
                Object info = view.getTag() instanceof SceneItem ? ((SceneItem) view.getTag()).getItemInfo() : null;
                if (info instanceof AppInfo) {
                    known.put(((AppInfo) info).intent.getComponent(), (AppInfo) info);
                } else if (info instanceof FolderInfo) {
                    for (Object app : ((FolderInfo) info).getContents()) {
                        if (app instanceof AppInfo) {
                            // A null value marks a component to skip while still keeping it from
                            // being loaded anew.
                            known.put(((AppInfo) app).intent.getComponent(), null);
                        }
                    }
                }
            }
        }
        // Runs after the desktop pass, so given apps override a desktop entry and are not listed
        // twice.
        for (Object info : apps) {
            if (info instanceof AppInfo) {
                known.put(((AppInfo) info).intent.getComponent(), null);
            }
        }
        PackageManager pm = EngineContext.context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo resolve : pm.queryIntentActivities(main, 0)) {
            ComponentName component = new ComponentName(resolve.activityInfo.packageName, resolve.activityInfo.name);
            // containsKey is needed because the map holds nulls. A known component mapped to null
            // is skipped, and an unknown one is loaded; a null from loadApp is skipped too.
            AppsInfo info = known.containsKey(component) ? known.get(component) : LauncherModel.loadApp(pm, component);
            if (info != null) {
                apps.add(info);
            }
        }
    }

    private void addItem(Object tag, String label, float left, float top, float width, float height) {
        GLIconView view = new GLIconView(this);
        view.setTag(tag);
        view.layout(left, top, width, height);
        // Only AppInfo tags get an icon. The buttons get a zero-size icon, so their label starts 8
        // dp from the top.
        float iconSize = tag instanceof AppInfo ? LayoutConfig.iconSize * Screen.density : 0;
        view.setIcon(tag instanceof AppInfo ? IconTextures.find(((AppInfo) tag).getIconKey(), ((AppInfo) tag).icon, true)
                : null, iconSize, iconSize, (width - iconSize) / 2, Screen.dp(8));
        view.setLabel(label, Screen.dp(8) + iconSize, null, width, null, true);
        view.build();
        view.getHost().setOnClickListener(this);
    }

    private void updateItems() {
        for (GLView view : getChildViews()) {
            if (view.getTag() instanceof AppsInfo) {
                // Views whose tag is not an AppsInfo, such as the buttons, keep their alpha.
                view.setAlpha(selected.contains(view.getTag()) ? 1f : 0.5f);
            }
        }
    }

    @Override
    public void onClick(Touchable view) {
        Object tag = ((GLView) view).getTag();
        if (tag instanceof AppsInfo) {
            toggle((AppsInfo) tag);
            updateItems();
        } else if (Integer.valueOf(android.R.string.ok).equals(tag)) {
            confirm();
        } else {
            cancel();
        }
    }

    /**
     * The panel covers the scene: touches between its items end here.
     */
    @Override
    public boolean handleTouchEvent(TouchEvent event) {
        return true;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void show() {
        setVisible(true);
    }

    /**
     * Selects or deselects the app; without multi-select a selection replaces the previous one.
     */
    private void toggle(AppsInfo info) {
        // remove returns true only when the info was already chosen, so a second tap deselects it
        // and adds nothing.
        if (selected.remove(info)) {
            return;
        }
        if (!multiSelect) {
            selected.clear();
        }
        selected.add(info);
    }

    private void confirm() {
        // The panel is hidden before the listener runs, so the listener sees it closed.
        setVisible(false);
        if (confirmListener != null) {
            confirmListener.onConfirm(this, new ArrayList(selected));
        }
    }

    public void cancel() {
        setVisible(false);
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
    }
}
