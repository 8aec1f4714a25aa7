package com.norbelor.scene3d;

import android.app.Activity;

import com.norbelor.scene3d.scene.Scene;
import com.norbelor.scene3d.scene.SceneHolder;

/**
 * The launcher's home screen activity.
 */
public class Launcher extends Activity {
    public Scene getScene() {
        return SceneHolder.getScene();
    }
}
