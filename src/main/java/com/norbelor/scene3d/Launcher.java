/*
 * Builds the home screen in onCreate: a root layer holding the engine view, the scene from
 * SceneHolder, the desktop grid bound to the items LauncherModel loads, one widget layer per
 * screen, and the wallpaper scene. The screen layers follow the activity's resume, pause and
 * destroy. A LauncherReceiver registered in onCreate and unregistered in onDestroy passes screen
 * and wallpaper broadcasts on to them.
 */
package com.norbelor.scene3d;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gl.engine.core.EngineView;
import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.scene.WallpaperSceneCache;
import com.norbelor.scene3d.scene.Scene;
import com.norbelor.scene3d.scene.SceneHolder;
import com.norbelor.scene3d.ui.Workspace;
import com.norbelor.scene3d.wallpaper.SceneManager;
import com.norbelor.scene3d.wallpaper.StaticWallpaperScene;
import com.norbelor.scene3d.window.ScreenLayerManager;
import com.norbelor.scene3d.window.WindowInsetsLayer;

/**
 * The launcher's home screen activity. Its root is a WindowInsetsLayer holding the engine's view,
 * which shows the scene over the wallpaper scene, and a widget layer per desktop screen.
 */
public class Launcher extends Activity {
    private ScreenLayerManager screenLayers;
    private LauncherReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsLayer root = new WindowInsetsLayer(this);
        EngineView engineView = new EngineView(this);
        root.addView(engineView);
        Scene scene = getScene();
        engineView.getRoot().addChild(scene);
        Workspace workspace = scene.getGrid();
        screenLayers = new ScreenLayerManager(this, root);
        workspace.setScreenLayers(screenLayers);
        workspace.bindItems(LauncherModel.loadItems());
        // Calls getLayer once for each screen index, from 0 up to the screen count minus one,
        // after the items are bound; the result is not kept.
        for (int i = 0; i < workspace.getScreens().size(); i++) {
            screenLayers.getLayer(i);
        }
        root.registerSystemWindowChangeListener(workspace::onWindowInsetsChanged);
        root.registerSystemWindowChangeListener(screenLayers);
        // The wallpaper provider and the static scene are put in place before the wallpaper scene
        // is obtained and loaded.
        SceneWallpaper.provider = new SceneWallpaper(this);
        WallpaperSceneCache.put(new StaticWallpaperScene());
        WallpaperScene wallpaper = SceneManager.obtainScene();
        wallpaper.onLoad();
        wallpaper.setActive(true);
        // Snapping to the current screen once the wallpaper is active places the wallpaper for
        // that screen, as LauncherReceiver also does after a wallpaper change.
        workspace.snapToScreen(workspace.getCurrentScreen());
        receiver = new LauncherReceiver(screenLayers);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the created activity.
        registerReceiver(receiver, receiver.getFilter());
        setContentView(root);
        // The window lays the root out under the system bars, so their insets reach it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenLayers.resumeAll();
    }

    @Override
    protected void onPause() {
        // The layers pause before the activity's own onPause, the reverse of onResume, where they
        // resume after it.
        screenLayers.pauseAll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no broadcast reaches the layers while they are being torn down.
        unregisterReceiver(receiver);
        screenLayers.onDestroyScene();
        SceneManager.clearScene();
        super.onDestroy();
    }

    public Scene getScene() {
        return SceneHolder.getScene();
    }
}
