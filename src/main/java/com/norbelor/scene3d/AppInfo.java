/*
 * An app item holding its launch intent, its icon bitmap and whether it is a system app, keyed for
 * texture sharing by its component.
 */
package com.norbelor.scene3d;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app: the intent that starts it and its icon.
 */
public class AppInfo extends AppsInfo {
    public Intent intent;
    public Bitmap icon;
    public boolean systemApp;

    public AppInfo() {
        itemType = 0;
    }

    /**
     * Icon textures are shared under this key, so every view of one app uses one texture.
     */
    public String getIconKey() {
        // Without an intent or a component the title becomes the key, so two such apps with the
        // same title share one texture.
        return "AppInfo_" + (intent != null && intent.getComponent() != null
                ? intent.getComponent().flattenToString() : title);
    }

    public String getKey() {
        return getIconKey();
    }
}
