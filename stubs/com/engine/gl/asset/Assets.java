// Stand-in for the engine's asset access: bitmaps decoded from the launcher's assets.
package com.engine.gl.asset;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gl.engine.core.Engine;

import java.io.IOException;
import java.io.InputStream;

public final class Assets {
    private Assets() {
    }

    /** The decoded asset, or null when it is missing or not an image. */
    public static Bitmap loadBitmap(String path) {
        try (InputStream in = Engine.context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
