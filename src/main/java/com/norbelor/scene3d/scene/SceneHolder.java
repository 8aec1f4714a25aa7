/*
 * Lazily creates the launcher's single Scene under a class lock, so concurrent first calls share
 * one instance.
 */
package com.norbelor.scene3d.scene;

/**
 * Hands out the one scene of the launcher; it is made on first use.
 */
public class SceneHolder {
    private static Scene scene;

    public static synchronized Scene getScene() {
        if (scene == null) {
            scene = new Scene();
        }
        return scene;
    }
}
