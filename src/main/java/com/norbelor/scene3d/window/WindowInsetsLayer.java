/*
 * Root layer that, on each fitSystemWindows call, pushes the insets into ScreenInsets,
 * ScreenMetrics and PluginTransfer and then notifies registered WindowChangeListener objects when
 * the insets differ from the last ones seen. Listeners are kept in a list without duplicates.
 */
package com.norbelor.scene3d.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.gl.engine.core.ScreenMetrics;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.launcher.ui.view.RootLayer;
import com.norbelor.scene3d.ui.insets.ScreenInsets;
import com.norbelor.scene3d.utils.log.DebugLog;

import java.util.ArrayList;

public class WindowInsetsLayer
  extends RootLayer
{
  private ArrayList<WindowChangeListener> windowListeners;
  /**
   * Copy of the last insets seen; null until the first fitSystemWindows call.
   */
  private Rect windowRect;
  
  public WindowInsetsLayer(Context context)
  {
    super(context);
    initLayout();
  }
  
  public WindowInsetsLayer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initLayout();
  }
  
  private void initLayout()
  {
    setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.windowListeners = new ArrayList();
  }
  
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    return super.dispatchKeyEvent(paramKeyEvent);
  }
  
  protected boolean fitSystemWindows(Rect insets)
  {
    boolean notify = true;
    ScreenInsets.instance.update(insets);
    // The bottom inset is read back from ScreenInsets after its update, while the top is taken
    // straight from the insets.
    ScreenMetrics.setBottomInset(ScreenInsets.instance.getInsets().bottom);
    ScreenMetrics.setTopInset(insets.top);
    PluginTransfer.setGlobalBottomPadding(insets.bottom);
    // listeners are only notified when the insets actually changed
    if (this.windowRect == null)
    {
      this.windowRect = new Rect(insets);
      // On the first call, insets with a zero bottom are recorded but not announced; any other
      // first insets are announced.
      if (this.windowRect.bottom == 0) {
        notify = false;
      }
    }
    else if (this.windowRect.equals(insets))
    {
      notify = false;
    }
    else
    {
      // Changed insets are copied in place so the next comparison uses them.
      this.windowRect.set(insets);
    }
    if (DebugLog.isEnabled()) {
      DebugLog.debug("isNotify = " + notify + ",mWindowRect=" + this.windowRect + ",insets=" + insets);
    }
    if (notify)
    {
      if (DebugLog.isEnabled()) {
        DebugLog.debug("start WindowChangeListener.size=" + (this.windowListeners != null ? this.windowListeners.size() : 0) + ",mWindowRect=" + this.windowRect);
      }
      if (this.windowListeners != null)
      {
        for (WindowChangeListener listener : this.windowListeners) {
          listener.onWindowInsetsChanged(insets);
        }
      }
    }
    // The superclass call runs every time, whether or not listeners were notified.
    return super.fitSystemWindows(insets);
  }
  
  /**
   * Returns false and adds nothing when an equal listener is already registered.
   */
  public boolean registerSystemWindowChangeListener(WindowChangeListener listener)
  {
    boolean added = true;
    if (this.windowListeners == null) {
      this.windowListeners = new ArrayList();
    }
    if (!this.windowListeners.contains(listener)) {
      this.windowListeners.add(listener);
    } else {
      added = false;
    }
    return added;
  }
  
  /**
   * Returns whether the listener was in the list; false when there is no list.
   */
  public boolean unregisterSystemWindowChangeListener(WindowChangeListener listener)
  {
    if (this.windowListeners == null) {
      return false;
    }
    return this.windowListeners.remove(listener);
  }
}
