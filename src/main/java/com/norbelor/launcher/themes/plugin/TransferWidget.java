/*
 * Builds the view for a plugin widget id. Resources are looked up by the theme folder name that
 * IconCache gives for the id. Icon ids become a TextView with its label and a top bitmap icon;
 * other ids become an ImageView of a preview drawable. Both views carry a new TransferWidget as
 * their tag, which is how PluginTransfer recognises them later. Its four public no-argument
 * methods are the ones PluginTransfer's reflective lifecycle calls reach; they only record the
 * state.
 */
package com.norbelor.launcher.themes.plugin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gl.engine.util.ResourceHelper;
import com.norbelor.scene3d.icon.IconCache;

/**
 * A widget the launcher's theme plugin provides, known by its widget id. Icon widgets show as a
 * view with a label over an icon; the view is tagged with its TransferWidget.
 */
public class TransferWidget {
    public final int widgetId;
    /**
     * Kept as passed in and not copied.
     */
    public final Bundle extras;
    /** Set by the launcher's lifecycle calls (PluginTransfer.invokeWidget*). */
    public boolean resumed;
    public boolean screenOn = true;

    public TransferWidget(int widgetId, Bundle extras) {
        this.widgetId = widgetId;
        this.extras = extras;
    }

    /**
     * The view of the widget with that id, or null for an id the plugin has no widget for. An
     * icon widget's label string and icon drawable are named after its theme folder name; the
     * wallpaper switcher (11) shows its preview, named so too, as its own view, not as an icon.
     */
    public static View getWidgetView(Context context, int widgetId, Bundle extras) {
        String name = IconCache.getThemeFolderName(widgetId);
        if (!IconCache.isIconWidgetId(widgetId)) {
            // A null name or a missing drawable (id 0) means no preview, so no view.
            int previewId = name == null ? 0 : ResourceHelper.getDrawableId(context, name);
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
        // A missing string leaves the label empty instead of failing.
        if (labelId != 0) {
            view.setText(labelId);
        }
        int iconId = ResourceHelper.getDrawableId(context, name);
        if (iconId != 0) {
            // The decoded bitmap is wrapped in a BitmapDrawable, so
            // PluginTransfer.getIconWidgetViewBmp can read it back from the top slot.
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
