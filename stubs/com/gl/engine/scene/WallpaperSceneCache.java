// Stand-in for the GL engine's wallpaper scene cache: holds the one scene the launcher built until it is cleared.
package com.gl.engine.scene;

public final class WallpaperSceneCache {
    private static WallpaperScene scene;

    private WallpaperSceneCache() {
    }

    public static synchronized void put(WallpaperScene wallpaperScene) {
        scene = wallpaperScene;
    }

    public static synchronized WallpaperScene get() {
        return scene;
    }

    /** Destroys the cached scene and forgets it. */
    public static synchronized void clear() {
        if (scene != null) {
            scene.onDestroy();
            scene = null;
        }
    }
}
