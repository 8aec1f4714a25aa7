/*
 * Callback handed the system window insets after they change.
 */
package com.norbelor.scene3d.window;

import android.graphics.Rect;

public interface WindowChangeListener
{
  void onWindowInsetsChanged(Rect insets);
}
