package com.norbelor.launcher.themes.plugin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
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
    /** Set by the launcher's lifecycle calls (PluginTransfer.invokeWidget*). */
    public boolean resumed;
    public boolean screenOn = true;

    public TransferWidget(int widgetId, Bundle extras) {
        this.widgetId = widgetId;
        this.extras = extras;
    }

    /**
     * The view of the widget with that id, or null for an id the plugin has no widget for. The
     * wallpaper switcher (11) shows its preview as its own view, not as an icon.
     */
    public static View getWidgetView(Context context, int widgetId, Bundle extras) {
        String name = ICON_WIDGETS.get(widgetId);
        if (name == null) {
            int previewId = widgetId == 11 ? ResourceHelper.getDrawableId(context, "wallpaper_switcher_preview") : 0;
            if (previewId == 0) {
                return null;
            }
            ImageView preview = new ImageView(context);
            preview.setImageResource(previewId);
            preview.setTag(new TransferWidget(widgetId, extras));
            return preview;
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

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onScreenOn() {
        screenOn = true;
    }

    public void onScreenOff() {
        screenOn = false;
    }
}
