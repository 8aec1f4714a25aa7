package com.norbelor.scene3d.window;

import android.content.Intent;

import com.norbelor.launcher.themes.plugin.TransferWidget;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.SceneItem;

/**
 * Calls a scene layer makes back to its host for item, widget, screen and scene lifecycle events.
 */
public abstract interface SceneLayerCallback
{
  public abstract void addItem(int paramInt1, long paramLong, SceneItem paramSceneItem);
  
  public abstract void updateItem(int paramInt, ItemInfo paramItemInfo);
  
  public abstract void addTransferWidget(TransferWidget paramTransferWidget);
  
  /**
   * Takes any number of ids, including none.
   */
  public abstract void removeItems(int... paramVarArgs);
  
  public abstract void completeAddAppWidget(Intent paramIntent);
  
  public abstract void onScreenOff();
  
  public abstract void onScreenReady();
  
  public abstract void onDestroyScene();
}
