// Stand-in for the OpenGL UI engine: its state (context, activity, root view) and the frame loop on the main looper (wallpaper scene, then views).
package com.gl.engine.core;

import android.app.Activity;

import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.scene.WallpaperSceneCache;
import com.gl.engine.view.widget.GLViewGroup;

public class Engine {
    /** One frame each 16 ms while the scene is active. */
    public static final long FRAME_MILLIS = 16L;

    public static Activity activity;
    public static android.content.Context context;
    /** Held while scene state is changed from a callback that a frame could also read. */
    public static final Object lock = new Object();

    static GLViewGroup root;
    private static boolean active;
    private static final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (active) {
                drawFrame();
                EngineContext.handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public static void init(Activity owner) {
        activity = owner;
        context = owner;
        EngineContext.context = owner;
        com.engine.gl.core.GLEngine.context = owner;
        com.engine.gl.env.AppEnv.defaultContext = owner.getApplicationContext();
        Screen.init(owner);
    }

    /** Starts the frames; each one calls onDraw down the tree. */
    public static void activate() {
        active = true;
        EngineContext.handler.removeCallbacks(frame);
        EngineContext.handler.post(frame);
    }

    public static void deactivate() {
        active = false;
        EngineContext.handler.removeCallbacks(frame);
    }

    /** The active wallpaper scene of the cache is drawn first, then the views. */
    public static void drawFrame() {
        synchronized (lock) {
            WallpaperScene wallpaper = WallpaperSceneCache.get();
            if (wallpaper != null && wallpaper.isActive()) {
                wallpaper.onDrawFrame();
            }
            if (root != null) {
                root.onDraw();
            }
        }
    }

    /** Work for the GL thread; here that thread is the main looper. */
    public static void queueEvent(Runnable r) {
        EngineContext.handler.post(r);
    }

    /** Nothing is uploaded, so nothing is freed. */
    public static void deleteTexture(int textureId) {
    }
}
