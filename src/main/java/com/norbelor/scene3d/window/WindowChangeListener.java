package com.norbelor.scene3d.window;

import android.graphics.Rect;

public abstract interface WindowChangeListener
{
  /**
   * Called with the new system-window insets when they differ from the last ones stored.
   */
  public abstract void onWindowInsetsChanged(Rect paramRect);
}
