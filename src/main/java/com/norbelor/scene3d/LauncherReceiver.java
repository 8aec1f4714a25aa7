/*
 * Routes three broadcasts. Screen on and off go to the SceneLayerCallback given at construction. A
 * wallpaper change updates the cached wallpaper scene and snaps the desktop again to its current
 * screen. Launcher registers it with the actions from getFilter.
 */
package com.norbelor.scene3d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.scene.WallpaperSceneCache;
import com.norbelor.scene3d.scene.SceneHolder;
import com.norbelor.scene3d.ui.Workspace;
import com.norbelor.scene3d.window.SceneLayerCallback;

/**
 * The launcher's system broadcasts: screen on and off reach the widget layers, a new phone
 * wallpaper reaches the wallpaper scene, placed for the desktop's current screen.
 */
public class LauncherReceiver extends BroadcastReceiver {
    private final SceneLayerCallback layers;

    public LauncherReceiver(SceneLayerCallback layers) {
        this.layers = layers;
    }

    public IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            layers.onScreenReady();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            layers.onScreenOff();
        } else if (Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
            WallpaperScene wallpaper = WallpaperSceneCache.get();
            // With no cached wallpaper scene, nothing is updated and the desktop is not snapped
            // either.
            if (wallpaper != null) {
                wallpaper.onUpdate();
                Workspace desktop = SceneHolder.getScene().getGrid();
                // Snapping to the screen already shown places the updated wallpaper for it, as
                // Launcher does after first loading the wallpaper.
                desktop.snapToScreen(desktop.getCurrentScreen());
            }
        }
    }
}
