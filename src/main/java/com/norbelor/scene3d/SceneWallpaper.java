/*
 * Decodes the system wallpaper through WallpaperManager. isReady decodes it and keeps the result,
 * so the getBitmap call after it returns that same bitmap without decoding again. A getBitmap with
 * no isReady before it decodes on its own.
 */
package com.norbelor.scene3d;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Reads the phone's wallpaper for the wallpaper scene. provider is the one in use.
 */
public class SceneWallpaper {
    public static SceneWallpaper provider;

    private final Context context;
    /** The picture isReady decoded, handed out by the getBitmap that follows it. */
    private Bitmap checked;

    public SceneWallpaper(Context context) {
        this.context = context;
    }

    /**
     * True when the phone has a wallpaper picture to show.
     */
    public boolean isReady() {
        checked = decode();
        return checked != null;
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = checked != null ? checked : decode();
        // Cleared once handed out, so the next getBitmap decodes afresh and this object keeps no
        // reference to the bitmap.
        checked = null;
        return bitmap;
    }

    private Bitmap decode() {
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(context)
                .getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            // A null file, meaning there is no stored picture, gives null.
            return file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
        } catch (SecurityException | IOException e) {
            return null;
        }
    }
}
