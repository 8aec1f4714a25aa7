// Stand-in for the GL engine's bitmap texture: a Texture made from one bitmap (see Texture).
package com.gl.engine.texture;

public class BitmapTexture extends Texture {
    public BitmapTexture(String key) {
        super(key);
    }
}
