package com.norbelor.scene3d.ui;

import com.engine.gl.node.view.Container;
import com.engine.gl.node.view.Label;
import com.gl.engine.core.Screen;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.item.ItemHolder;

import java.util.ArrayList;

/**
 * A panel over the scene to pick apps. It starts with the infos of the given items selected;
 * confirm hands the selection to the confirm listener, cancel calls the cancel listener, and
 * both close the panel.
 */
public class AppPickerPanel extends Container {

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

    private final ArrayList selected = new ArrayList();
    /** True lists only the given items; false lists them among all apps. */
    private final boolean givenOnly;
    private final TitleBar titleBar;
    private boolean multiSelect;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public AppPickerPanel(Container parent, ArrayList items, boolean givenOnly) {
        super(parent);
        this.givenOnly = givenOnly;
        layout(0, 0, Screen.width, Screen.height);
        titleBar = new TitleBar(this);
        for (Object item : items) {
            selected.add(((ItemHolder) item).getInfo());
        }
        setVisible(false);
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

    public ArrayList getSelected() {
        return selected;
    }

    /**
     * Selects or deselects the app; without multi-select a selection replaces the previous one.
     */
    public void toggle(AppsInfo info) {
        if (selected.remove(info)) {
            return;
        }
        if (!multiSelect) {
            selected.clear();
        }
        selected.add(info);
    }

    public void confirm() {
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
