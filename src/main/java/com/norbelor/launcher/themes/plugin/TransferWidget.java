package com.norbelor.launcher.themes.plugin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.gl.engine.util.ResourceHelper;

/**
 * A widget the launcher's theme plugin provides, known by its widget id. Icon widgets show as a
 * view with a label over an icon; the view is tagged with its TransferWidget.
 */
public class TransferWidget {
    /** Icon widget ids and the names of their label string and icon drawable. */
    private static final SparseArray<String> ICON_WIDGETS = new SparseArray<>();

    static {
        ICON_WIDGETS.put(3, "icon_themes");
        ICON_WIDGETS.put(4, "widget_quickaccess");
        ICON_WIDGETS.put(8, "widget_allapps");
        ICON_WIDGETS.put(10, "widget_guessulike");
        ICON_WIDGETS.put(12, "widget_booster");
    }

    public final int widgetId;
    public final Bundle extras;

    public TransferWidget(int widgetId, Bundle extras) {
        this.widgetId = widgetId;
        this.extras = extras;
    }

    /**
     * The view of the widget with that id, or null for an id the plugin has no widget for.
     */
    public static View getWidgetView(Context context, int widgetId, Bundle extras) {
        String name = ICON_WIDGETS.get(widgetId);
        if (name == null) {
            return null;
        }
        TextView view = new TextView(context);
        int labelId = ResourceHelper.getStringId(context, name);
        if (labelId != 0) {
            view.setText(labelId);
        }
        int iconId = ResourceHelper.getDrawableId(context, name);
        if (iconId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(),
                    BitmapFactory.decodeResource(context.getResources(), iconId)), null, null);
        }
        view.setTag(new TransferWidget(widgetId, extras));
        return view;
    }
}
