/*
 * Keeps the Application in a static field set in onCreate, so LauncherModel can reach a context
 * without being handed one.
 */
package com.norbelor.scene3d;

import android.app.Application;

/**
 * The launcher's process; it hands out its own instance as the process-wide context.
 */
public class LauncherApplication extends Application {
    private static LauncherApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static LauncherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
