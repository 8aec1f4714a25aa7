/*
 * A widget item of type 5; its id goes to the appWidgetId column and loadItems reads it back from
 * there.
 */
package com.norbelor.scene3d;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

/**
 * An icon widget: a plugin widget shown as an icon. IconCache fills the view and the bitmap from
 * the widget id.
 */
public class WidgetInfo extends AppsInfo {
    public int widgetId;
    public View widgetView;
    public Bitmap bitmap;
    public Bundle extras;

    public WidgetInfo() {
        itemType = 5;
    }
}
