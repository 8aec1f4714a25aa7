/*
 * Static bridge between the launcher and theme plugin widgets. An icon widget is recognised as a
 * TextView tagged with a TransferWidget, which is how TransferWidget.getWidgetView builds it; its
 * label and top icon can then be read back. Lifecycle calls reach widgets by method name through
 * reflection. Item clicks start a copy of the item's intent. One static bottom padding value is
 * shared by all callers.
 */
package com.norbelor.launcher.themes.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * Passes the launcher's calls on to plugin widgets and their views, and starts items.
 */
public class PluginTransfer {
    private static final String TAG = "PluginTransfer";
    private static int globalBottomPadding;

    public static boolean isIconWidgetView(View view) {
        // Plain TextViews without that tag are not icon widgets.
        return view instanceof TextView && view.getTag() instanceof TransferWidget;
    }

    public static String getIconWIdgetViewLable(View view) {
        return isIconWidgetView(view) ? ((TextView) view).getText().toString() : null;
    }

    public static Bitmap getIconWidgetViewBmp(View view) {
        if (!isIconWidgetView(view)) {
            return null;
        }
        // Index 1 of the compound drawables is the top one, where getWidgetView places the icon.
        Drawable icon = ((TextView) view).getCompoundDrawables()[1];
        return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
    }

    /**
     * A tap on a widget shown as an icon is a tap on the widget's own view.
     */
    public static void handleClickMainVew(View view) {
        view.performClick();
    }

    /**
     * Starts the item's intent from bounds (screen pixels), with the item's extras.
     */
    public static void handleItemClick(Context context, Intent intent, Bundle extra, Rect bounds, Object tipsManager) {
        // Works on a copy, so the caller's intent keeps its flags and extras.
        Intent launch = new Intent(intent);
        // The new-task flag is needed when the context is not an activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives the started activity the on-screen rectangle the launch came from.
        launch.setSourceBounds(bounds);
        if (extra != null) {
            launch.putExtras(extra);
        }
        try {
            // An activity that is missing or not allowed to start is logged and not thrown to the
            // caller.
            context.startActivity(launch);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot start " + launch, e);
        }
    }

    /**
     * Whether the phone's wallpaper is the default one that the theme of packageName set.
     */
    public static boolean isDafWallpaperOfTheme(Activity launcher, String packageName) {
        // Calling equals on packageName makes a null package name throw; an absent preference
        // simply gives false.
        return packageName.equals(launcher.getSharedPreferences("theme", Context.MODE_PRIVATE)
                .getString("default_wallpaper_of", null));
    }

    public static void invokeWidgetOnResume(Object widget) {
        invoke(widget, "onResume");
    }

    public static void invokeWidgetOnPause(Object widget) {
        invoke(widget, "onPause");
    }

    public static void invokeWidgetScreenOn(Object widget, boolean on) {
        invoke(widget, on ? "onScreenOn" : "onScreenOff");
    }

    /**
     * Plugin widgets come from other class loaders, so their lifecycle methods are called by
     * name; a widget without the method is left alone.
     */
    private static void invoke(Object widget, String name) {
        if (widget == null) {
            return;
        }
        try {
            // getMethod finds only public methods with no parameters, inherited ones included;
            // TransferWidget's onResume, onPause, onScreenOn and onScreenOff match.
            Method method = widget.getClass().getMethod(name);
            method.invoke(widget);
        } catch (NoSuchMethodException e) {
            // the widget does not take this call
        } catch (ReflectiveOperationException e) {
            // Other failures, including an exception thrown inside the widget's method, are logged
            // and swallowed.
            Log.w(TAG, name + " failed on " + widget, e);
        }
    }

    public static void setGlobalBottomPadding(int padding) {
        // A single static value shared by every caller, with no synchronisation.
        globalBottomPadding = padding;
    }

    public static int getGlobalBottomPadding() {
        return globalBottomPadding;
    }
}
