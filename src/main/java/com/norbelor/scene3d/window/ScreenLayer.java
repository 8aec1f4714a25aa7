/*
 * A ViewGroup holding one screen's content, whose children are registered under a long id: views
 * go into viewCache and are attached, while LifecycleListener objects are only remembered in
 * lifecycleObservers. removeChild and clearAll undo both. Lifecycle calls for resume, pause and
 * screen on/off go first to every listener, then to the widget of each PluginWidgetView child
 * through PluginTransfer. Plugin widget children are placed at their own position and measured
 * size, and all other children fill the layer.
 */
package com.norbelor.scene3d.window;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.base.util.collection.sparse.LongObjectMap;
import com.gl.engine.view.widget.LifecycleListener;
import com.gl.engine.view.widget.PluginWidgetView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;

import java.util.HashMap;

public class ScreenLayer
  extends ViewGroup
{
  /**
   * Maps each id to its attached view, so removeChild and getChild can find views by id.
   */
  private LongObjectMap viewCache = new LongObjectMap(4);
  private int screenId;
  /**
   * Non-view children keyed by id; they receive lifecycle calls but are never attached.
   */
  private HashMap<Long, LifecycleListener> lifecycleObservers = new HashMap(2);
  
  public ScreenLayer(Context context)
  {
    super(context);
    initLayout();
  }
  
  private void initLayout()
  {
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
  
  public void setScreenId(int screenId)
  {
    this.screenId = screenId;
  }
  
  /**
   * An object that is neither a View nor a LifecycleListener is ignored, and a View that is also a
   * LifecycleListener is stored only as a view.
   */
  public void addChild(Object child, long id, ViewGroup.LayoutParams params)
  {
    if (child instanceof View)
    {
      this.viewCache.put(id, (View)child);
      super.addView((View)child, params);
    }
    else if (child instanceof LifecycleListener)
    {
      this.lifecycleObservers.put(Long.valueOf(id), (LifecycleListener)child);
    }
  }
  
  /**
   * Detaches the view stored under the id, forgets the id and drops its listener. An unknown id
   * does nothing.
   */
  public void removeChild(long id)
  {
    View child = (View)this.viewCache.get(id);
    if (child != null) {
      removeView(child);
      this.viewCache.remove(id);
    }
    this.lifecycleObservers.remove(Long.valueOf(id));
  }
  
  public View getChild(long id)
  {
    return (View)this.viewCache.get(id);
  }
  
  public void setVisibility(int visibility)
  {
    super.setVisibility(visibility);
    // plugin widgets get hide/show callbacks, other children follow the layer's visibility
    boolean hidden = (visibility == View.GONE) || (visibility == View.INVISIBLE);
    int i = getChildCount();
    for (int j = 0; j < i; j++)
    {
      View child = getChildAt(j);
      if (child instanceof PluginWidgetView)
      {
        PluginWidgetView widgetView = (PluginWidgetView)child;
        if (hidden) {
          widgetView.onHide();
        } else {
          widgetView.onShow();
        }
      }
      else
      {
        child.setVisibility(visibility);
      }
    }
  }
  
  /**
   * Measures all children against the layer's specs, then copies each child's measured size into
   * its LayoutParams, which onLayout reads for plugin widgets; the layer takes the full size of
   * both specs.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i)
      {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        return;
      }
      fitLayoutParams(getChildAt(j));
    }
  }
  
  /**
   * Overwrites width and height with the measured size, so later measures see exact sizes instead
   * of MATCH_PARENT or WRAP_CONTENT.
   */
  public void fitLayoutParams(View child)
  {
    int width = child.getMeasuredWidth();
    int height = child.getMeasuredHeight();
    ViewGroup.LayoutParams params = child.getLayoutParams();
    params.width = width;
    params.height = height;
  }
  
  /**
   * GONE children are skipped; a plugin widget is placed at its own layout x and y with the size
   * fitLayoutParams stored, and every other child gets the bounds passed to the layer.
   */
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      View child = getChildAt(j);
      if (child.getVisibility() != View.GONE) {
        if (child instanceof PluginWidgetView)
        {
          ViewGroup.LayoutParams params = child.getLayoutParams();
          int k = ((PluginWidgetView)child).getLayoutX();
          int l = ((PluginWidgetView)child).getLayoutY();
          child.layout(k, l, k + params.width, l + params.height);
        }
        else
        {
          child.layout(left, top, right, bottom);
        }
      }
    }
  }
  
  /**
   * Also cancels a pending long press on each direct child.
   */
  public final void cancelLongPress()
  {
    super.cancelLongPress();
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      getChildAt(j).cancelLongPress();
    }
  }
  
  /**
   * Offers the event to children in index order and stops at the first that handles it; returns
   * false when there are no children or none handles it.
   */
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = false;
    for (int i = 0; i < getChildCount(); i++)
    {
      handled = getChildAt(i).onTouchEvent(event);
      if (handled) {
        break;
      }
    }
    return handled;
  }
  
  /**
   * Listeners are resumed before plugin widgets, and listener order follows HashMap iteration,
   * which is unspecified.
   */
  public void resumeAll()
  {
    for (LifecycleListener listener : this.lifecycleObservers.values()) {
      listener.onResume();
    }
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      View child = getChildAt(j);
      if (child instanceof PluginWidgetView) {
        PluginTransfer.invokeWidgetOnResume(((PluginWidgetView)child).getWidget());
      }
    }
  }
  
  public void pauseAll()
  {
    for (LifecycleListener listener : this.lifecycleObservers.values()) {
      listener.onPause();
    }
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      View child = getChildAt(j);
      if (child instanceof PluginWidgetView) {
        PluginTransfer.invokeWidgetOnPause(((PluginWidgetView)child).getWidget());
      }
    }
  }
  
  /**
   * Same order as resumeAll; plugin widgets get invokeWidgetScreenOn with true here and with false
   * from screenOffAll.
   */
  public void screenOnAll()
  {
    for (LifecycleListener listener : this.lifecycleObservers.values()) {
      listener.onScreenOn();
    }
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      View child = getChildAt(j);
      if (child instanceof PluginWidgetView) {
        PluginTransfer.invokeWidgetScreenOn(((PluginWidgetView)child).getWidget(), true);
      }
    }
  }
  
  public void screenOffAll()
  {
    for (LifecycleListener listener : this.lifecycleObservers.values()) {
      listener.onScreenOff();
    }
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      View child = getChildAt(j);
      if (child instanceof PluginWidgetView) {
        PluginTransfer.invokeWidgetScreenOn(((PluginWidgetView)child).getWidget(), false);
      }
    }
  }
  
  /**
   * Detaches every child view, including any not added through addChild, and forgets all ids and
   * listeners.
   */
  public void clearAll()
  {
    removeAllViews();
    this.viewCache.clear();
    this.lifecycleObservers.clear();
  }
}
