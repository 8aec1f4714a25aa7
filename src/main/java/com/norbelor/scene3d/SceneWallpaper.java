package com.norbelor.scene3d;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Reads the phone's wallpaper for the wallpaper scene. provider is the one in use.
 */
public class SceneWallpaper {
    public static SceneWallpaper provider;

    private final Context context;

    public SceneWallpaper(Context context) {
        this.context = context;
    }

    /**
     * True when the phone has a wallpaper picture to show.
     */
    public boolean isReady() {
        return getBitmap() != null;
    }

    public Bitmap getBitmap() {
        try {
            Drawable wallpaper = WallpaperManager.getInstance(context).peekDrawable();
            return wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
