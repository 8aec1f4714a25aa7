/*
 * Callback interface that receives an allow flag and a visible flag.
 */
package com.norbelor.scene3d.ui;

public interface StateChangeListener {
    void onStateChanged(boolean allow, boolean visible);
}
