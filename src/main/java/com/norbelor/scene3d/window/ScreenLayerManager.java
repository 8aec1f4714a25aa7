package com.norbelor.scene3d.window;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * The widget layers of the desktop, one ScreenLayer per screen, inside one parent view.
 */
public class ScreenLayerManager {
    private final Context context;
    private final ViewGroup parent;
    private final SparseArray<ScreenLayer> layers = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        }
        return layer;
    }

    /**
     * The child stored under id leaves the screen's layer on a later pass of the main looper.
     */
    public void removeChild(int screen, long id) {
        ScreenLayer layer = layers.get(screen);
        if (layer != null) {
            handler.post(new RemoveViewTask(this, layer, id));
        }
    }
}
