// Stand-in for the GL engine's texture: a keyed bitmap that keeps the size of the bitmap it was made from and a texture id; nothing is uploaded to GL.
package com.gl.engine.texture;

import android.graphics.Bitmap;

public class Texture {
    private static int lastTextureId;

    private final String key;
    private Bitmap bitmap;
    private int width;
    private int height;
    private int textureId;
    private int references = 1;
    private boolean autoRecycle = true;
    private boolean persistent;
    private boolean shared;

    public Texture(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** Takes the bitmap and its size; a null bitmap keeps the last size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public boolean isLoaded() {
        return textureId != 0;
    }

    /** With auto-recycle on, the texture lets go of its bitmap once loaded. */
    public void setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
    }

    /** A persistent texture outlives its last release. */
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /**
     * Takes the given bitmap (or keeps its own when null) and gives the texture an id, or keeps the
     * id it has. The GL upload itself is not done.
     */
    public void load(Bitmap source) {
        if (source != null) {
            setBitmap(source);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (textureId == 0) {
            textureId = nextTextureId();
        }
        if (autoRecycle) {
            bitmap = null;
        }
    }

    public void upload() {
        load(null);
    }

    /** One more holder of this texture; each holder calls release once. */
    public void reuse() {
        references++;
    }

    /**
     * Drops one reference. The last one frees the texture id, unless the texture is persistent,
     * and takes it out of TextureCache unless it is shared there for other views.
     */
    public void release() {
        if (references > 0) {
            references--;
        }
        if (references == 0 && !persistent) {
            textureId = 0;
            if (!shared) {
                bitmap = null;
                TextureCache.remove(key, this);
            }
        }
    }

    private static synchronized int nextTextureId() {
        return ++lastTextureId;
    }
}
