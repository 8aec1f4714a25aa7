/*
 * When the click animation ends, this callback acts once on the tapped folder item. If there is an
 * intent, the folder launches the item. If there is no intent but there is a widget view, the
 * click goes to the plugin layer instead.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.view.View;

import com.gl.engine.anim.AnimationCallback;
import com.gl.engine.anim.AnimationHostProvider;
import com.gl.engine.event.Touchable;
import com.gl.engine.view.GLView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.AppsInfo;

/**
 * Launches a folder item once its click animation has finished.
 */
class LaunchAnimationListener implements AnimationCallback {
    final FolderLayout folder;
    final AnimationHostProvider provider;
    final Intent intent;
    final Touchable view;
    final AppsInfo info;
    final View widgetView;

    LaunchAnimationListener(FolderLayout folder, AnimationHostProvider provider, Intent intent,
            Touchable view, AppsInfo info, View widgetView) {
        this.folder = folder;
        this.provider = provider;
        this.intent = intent;
        this.view = view;
        this.info = info;
        this.widgetView = widgetView;
    }

    @Override
    public void onFinished() {
        // The listener is cleared first, so later finishes of this provider no longer reach this
        // callback.
        provider.setOnFinishListener(null);
        // The intent wins. widgetView is used only when intent is null, and with neither set
        // nothing launches.
        if (intent != null) {
            folder.launchItem((GLView) view, info);
        } else if (widgetView != null) {
            PluginTransfer.handleClickMainVew(widgetView);
        }
    }
}
