// Stand-in for the OpenGL UI engine: looks icon images up by key in the image cache.
package com.gl.engine.image;

import com.gl.engine.cache.TextureCache;

public final class ImageRegistry {
    private ImageRegistry() {
    }

    public static GLImage get(String key) {
        return TextureCache.find(key, null, false);
    }

    public static void put(String key, GLImage image) {
        TextureCache.put(key, image);
    }
}
