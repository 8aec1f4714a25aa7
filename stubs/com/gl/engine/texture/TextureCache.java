// Stand-in for the GL engine's texture cache: textures by key in a map.
package com.gl.engine.texture;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class TextureCache {
    private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();

    private TextureCache() {
    }

    public static synchronized void put(String key, Texture texture) {
        textures.put(key, texture);
    }

    /**
     * The cached texture for the key, taken once more when reuse is set. When none is cached and a
     * bitmap is given, a texture is made from it and cached; otherwise null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Texture> T find(String key, Bitmap bitmap, boolean reuse) {
        Texture texture = textures.get(key);
        if (texture != null) {
            if (reuse) {
                texture.reuse();
            }
            return (T) texture;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        texture = new Texture(key);
        texture.setBitmap(bitmap);
        textures.put(key, texture);
        return (T) texture;
    }

    /** Removes the entry only while it still maps the key to this texture. */
    public static synchronized void remove(String key, Texture texture) {
        if (textures.get(key) == texture) {
            textures.remove(key);
        }
    }
}
