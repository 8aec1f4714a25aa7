// Stand-in for the GL engine's shader source loader: reads shader text from the assets or raw resources.
package com.gl.engine.shader;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ShaderLoader {
    private ShaderLoader() {
    }

    /** The asset's text, or null when it cannot be read. */
    public static String loadAsset(String path, Resources resources) {
        try {
            return read(resources.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** The raw resource's text, or null when it cannot be read. */
    public static String loadRaw(int id, Resources resources) {
        try {
            return read(resources.openRawResource(id));
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
