/*
 * Stores the current wall-clock time in the host's lastRecordTime, then logs the string resource
 * whose id was given, through LogUtil on the engine's activity.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.core.Engine;
import com.norbelor.scene3d.utils.LogUtil;

class RecordTimeRunnable implements Runnable {
    final SceneHost view;
    final int index;

    RecordTimeRunnable(SceneHost host, int index) {
        this.view = host;
        this.index = index;
    }

    @Override
    public void run() {
        this.view.lastRecordTime = System.currentTimeMillis();
        LogUtil.log(Engine.activity, Engine.context.getString(this.index));
    }
}
