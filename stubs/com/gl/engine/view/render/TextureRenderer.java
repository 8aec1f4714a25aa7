// Stand-in for the GL engine's texture renderer: makes sure the texture is loaded; nothing is drawn.
package com.gl.engine.view.render;

import com.gl.engine.texture.Texture;

public final class TextureRenderer {
    private TextureRenderer() {
    }

    /**
     * Would draw the source part of the texture (u, v, width and height as fractions) into the
     * rectangle at x, y, z of the given size with the given alpha.
     */
    public static void draw(Texture texture, float u, float v, float uWidth, float vHeight, float x, float y, float z,
            float width, float height, int flags, float alpha) {
        if (texture != null && !texture.isLoaded()) {
            texture.load(null);
        }
    }
}
