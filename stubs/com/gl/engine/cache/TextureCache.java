// Stand-in for the OpenGL UI engine: the cache of icon images (GLImage) by key.
package com.gl.engine.cache;

import android.graphics.Bitmap;

import com.gl.engine.image.GLImage;

import java.util.HashMap;

public final class TextureCache {
    private static final HashMap<String, GLImage> images = new HashMap<>();

    private TextureCache() {
    }

    public static synchronized void put(String key, GLImage image) {
        images.put(key, image);
    }

    /**
     * The cached image for the key, taken once more when reuse is set. When none is cached and a
     * bitmap is given, an image is made from it and cached; otherwise null.
     */
    public static synchronized GLImage find(String key, Bitmap bitmap, boolean reuse) {
        GLImage image = images.get(key);
        if (image != null) {
            if (reuse) {
                image.reuse();
            }
            return image;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        image = new GLImage(key);
        image.setBitmap(bitmap);
        images.put(key, image);
        return image;
    }
}
