// Stand-in for the OpenGL UI engine: icon textures by key, kept in TextureCache.
package com.engine.gl.icon;

import android.graphics.Bitmap;

import com.gl.engine.texture.Texture;
import com.gl.engine.texture.TextureCache;

public final class IconTextures {
    private IconTextures() {
    }

    public static Texture find(String key, Bitmap bitmap, boolean reuse) {
        return TextureCache.find(key, bitmap, reuse);
    }
}
