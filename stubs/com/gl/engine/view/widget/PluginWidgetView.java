// Stand-in for the GL engine's plugin widget host: an Android view holding a theme plugin's widget at its own position.
package com.gl.engine.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PluginWidgetView extends FrameLayout {
    private final Object widget;
    private final int layoutX;
    private final int layoutY;

    public PluginWidgetView(Context context, Object widget, int layoutX, int layoutY) {
        super(context);
        this.widget = widget;
        this.layoutX = layoutX;
        this.layoutY = layoutY;
    }

    /** The plugin's widget object, as handed to PluginTransfer. */
    public Object getWidget() {
        return widget;
    }

    public int getLayoutX() {
        return layoutX;
    }

    public int getLayoutY() {
        return layoutY;
    }

    /** Shows the widget's content again; the host view itself keeps its visibility. */
    public void onShow() {
        setContentVisibility(View.VISIBLE);
    }

    public void onHide() {
        setContentVisibility(View.INVISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
