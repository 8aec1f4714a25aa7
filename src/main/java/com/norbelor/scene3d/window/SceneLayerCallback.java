/*
 * Interface for adding, updating and removing scene items and transfer widgets on screens,
 * finishing an app-widget add from an Intent, and hearing about screen off, screen ready and scene
 * teardown.
 */
package com.norbelor.scene3d.window;

import android.content.Intent;

import com.norbelor.launcher.themes.plugin.TransferWidget;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.SceneItem;

public interface SceneLayerCallback
{
  void addItem(int screen, long id, SceneItem item);
  
  void updateItem(int screen, ItemInfo info);
  
  void addTransferWidget(TransferWidget widget);
  
  void removeItems(int... ids);
  
  void completeAddAppWidget(Intent data);
  
  void onScreenOff();
  
  void onScreenReady();
  
  void onDestroyScene();
}
