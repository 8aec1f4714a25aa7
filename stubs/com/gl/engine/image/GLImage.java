// Stand-in for the OpenGL UI engine: an icon image, a Texture under the names the icon views use.
package com.gl.engine.image;

import com.gl.engine.texture.Texture;

public class GLImage extends Texture {

    public GLImage() {
        this(null);
    }

    public GLImage(String key) {
        super(key);
    }

    /** A cacheable image is shared by the views that show its key. */
    public void setCacheable(boolean cacheable) {
        setShared(cacheable);
    }

    /** True lets the image drop its bitmap once prepared. */
    public void setReleaseOriginal(boolean release) {
        setAutoRecycle(release);
    }

    public void prepare() {
        upload();
    }
}
