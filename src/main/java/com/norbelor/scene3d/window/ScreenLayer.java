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

/**
 * Holds the children of one screen, keyed by a long id. Views join the view group, and lifecycle
 * listeners are kept only for callbacks.
 */
public class ScreenLayer
  extends ViewGroup
{
  private LongObjectMap viewCache = new LongObjectMap(4);
  private int screenId;
  private HashMap<Long, LifecycleListener> lifecycleObservers = new HashMap(2);
  
  public ScreenLayer(Context paramContext)
  {
    super(paramContext);
    initLayout();
  }
  
  private void initLayout()
  {
    setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
  }
  
  public void setScreenId(int paramInt)
  {
    this.screenId = paramInt;
  }
  
  /**
   * An object that is neither a View nor a LifecycleListener is ignored.
   */
  public void addChild(Object paramObject, long paramLong, ViewGroup.LayoutParams paramLayoutParams)
  {
    if ((paramObject instanceof View))
    {
      this.viewCache.put(paramLong, (View)paramObject);
      super.addView((View)paramObject, paramLayoutParams);
    }
    else if ((paramObject instanceof LifecycleListener))
    {
      this.lifecycleObservers.put(Long.valueOf(paramLong), (LifecycleListener)paramObject);
    }
  }
  
  /**
   * Detaches the view stored under the id, forgets the id and drops its listener. An unknown id
   * does nothing.
   */
  public void removeChild(long paramLong)
  {
    View localView = (View)this.viewCache.get(paramLong);
    if (localView != null) {
      removeView(localView);
      this.viewCache.remove(paramLong);
    }
    this.lifecycleObservers.remove(Long.valueOf(paramLong));
  }
  
  public View getChild(long paramLong)
  {
    return (View)this.viewCache.get(paramLong);
  }
  
  public void setVisibility(int paramInt)
  {
    super.setVisibility(paramInt);
    // plugin widgets get hide/show callbacks, other children follow the layer's visibility
    boolean hidden = (paramInt == 8) || (paramInt == 4);
    int i = getChildCount();
    for (int j = 0; j < i; j++)
    {
      View localView = getChildAt(j);
      if ((localView instanceof PluginWidgetView))
      {
        PluginWidgetView widgetView = (PluginWidgetView)localView;
        if (hidden) {
          widgetView.onHide();
        } else {
          widgetView.onShow();
        }
      }
      else
      {
        localView.setVisibility(paramInt);
      }
    }
  }
  
  /**
   * Measures children first and then overwrites each child's layout params with its measured size.
   * The layer itself always takes the exact spec sizes.
   */
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    measureChildren(paramInt1, paramInt2);
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i)
      {
        setMeasuredDimension(View.MeasureSpec.getSize(paramInt1), View.MeasureSpec.getSize(paramInt2));
        return;
      }
      fitLayoutParams(getChildAt(j));
    }
  }
  
  /**
   * Because the params now hold the measured size, onLayout places plugin widgets at that size.
   */
  public void fitLayoutParams(View paramView)
  {
    int i = paramView.getMeasuredWidth();
    int j = paramView.getMeasuredHeight();
    ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
    localLayoutParams.width = i;
    localLayoutParams.height = j;
  }
  
  /**
   * Gone children are skipped. Plugin widgets go at their own x and y with the size from their
   * params, and other children get the bounds passed in.
   */
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    int i = getChildCount();
    for (int j = 0;; j++)
    {
      if (j >= i) {
        return;
      }
      View localView = getChildAt(j);
      if (localView.getVisibility() != 8) {
        if ((localView instanceof PluginWidgetView))
        {
          ViewGroup.LayoutParams localLayoutParams = localView.getLayoutParams();
          int k = ((PluginWidgetView)localView).getLayoutX();
          int l = ((PluginWidgetView)localView).getLayoutY();
          localView.layout(k, l, k + localLayoutParams.width, l + localLayoutParams.height);
        }
        else
        {
          localView.layout(paramInt1, paramInt2, paramInt3, paramInt4);
        }
      }
    }
  }
  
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
   * Children get the event in index order until one consumes it. Returns false when none does or
   * there are no children.
   */
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    for (int i = 0; i < getChildCount(); i++)
    {
      bool = getChildAt(i).onTouchEvent(paramMotionEvent);
      if (bool) {
        break;
      }
    }
    return bool;
  }
  
  /**
   * Listeners are called before plugin widgets, and HashMap order among listeners is unspecified.
   * The pause and screen methods below keep the same order.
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
      View localView = getChildAt(j);
      if ((localView instanceof PluginWidgetView)) {
        PluginTransfer.invokeWidgetOnResume(((PluginWidgetView)localView).getWidget());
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
      View localView = getChildAt(j);
      if ((localView instanceof PluginWidgetView)) {
        PluginTransfer.invokeWidgetOnPause(((PluginWidgetView)localView).getWidget());
      }
    }
  }
  
  /**
   * Plugin widgets get screen-on with true here and with false in screenOffAll.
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
      View localView = getChildAt(j);
      if ((localView instanceof PluginWidgetView)) {
        PluginTransfer.invokeWidgetScreenOn(((PluginWidgetView)localView).getWidget(), true);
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
      View localView = getChildAt(j);
      if ((localView instanceof PluginWidgetView)) {
        PluginTransfer.invokeWidgetScreenOn(((PluginWidgetView)localView).getWidget(), false);
      }
    }
  }
  
  /**
   * Clears the views, the id cache and the listeners together, so no stale id is left.
   */
  public void clearAll()
  {
    removeAllViews();
    this.viewCache.clear();
    this.lifecycleObservers.clear();
  }
}
