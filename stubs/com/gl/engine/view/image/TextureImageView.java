// Stand-in for the GL engine's texture image view: a GL view that holds one texture and a bitmap waiting to replace its content; nothing is drawn.
package com.gl.engine.view.image;

import android.graphics.Bitmap;

import com.gl.engine.texture.BitmapTexture;
import com.gl.engine.view.widget.GLWidget;

public class TextureImageView extends GLWidget {
    private BitmapTexture texture;
    private Bitmap nextBitmap;

    public float getWidth() {
        return getPixelWidth();
    }

    public float getHeight() {
        return getPixelHeight();
    }

    public void setTexture(BitmapTexture texture) {
        this.texture = texture;
    }

    public BitmapTexture getTexture() {
        return texture;
    }

    /** The bitmap goes into the texture at the next draw (or loadNextTexture). */
    public void setNextBitmap(Bitmap bitmap) {
        nextBitmap = bitmap;
    }

    public boolean hasNextBitmap() {
        return nextBitmap != null;
    }

    /** Loads the waiting bitmap into the texture, which keeps its id. */
    public void loadNextTexture() {
        if (texture != null && nextBitmap != null) {
            texture.load(nextBitmap);
        }
        nextBitmap = null;
    }

    public boolean isHasTransCanvas() {
        return getTranslateCanvasX() != 0 || getTranslateCanvasY() != 0;
    }

    /** Loads the texture when needed; the draw itself does nothing. */
    @Override
    public void drawSelf() {
        if (texture == null) {
            return;
        }
        if (!texture.isLoaded()) {
            texture.load(null);
        } else if (hasNextBitmap()) {
            loadNextTexture();
        }
    }

    /** Lets go of the texture; a waiting bitmap is recycled when the view may recycle bitmaps. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nextBitmap != null && canRecycleBmp()) {
            nextBitmap.recycle();
        }
        nextBitmap = null;
        texture = null;
    }
}
