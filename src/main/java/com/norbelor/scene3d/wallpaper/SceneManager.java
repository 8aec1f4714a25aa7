/*
 * Static helpers around the engine's wallpaper scene cache: clearScene empties it, and obtainScene
 * returns the cached scene, if there is one, marked inactive.
 */
package com.norbelor.scene3d.wallpaper;

import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.scene.WallpaperSceneCache;

public class SceneManager
{
  public static void clearScene()
  {
    WallpaperSceneCache.clear();
  }
  
  public static WallpaperScene obtainScene()
  {
    WallpaperScene scene = WallpaperSceneCache.get();
    if (scene != null) {
      scene.setActive(false);
    }
    return scene;
  }
}
