/*
 * Lets a placed desktop object hand back its database item.
 */
package com.norbelor.scene3d;

/**
 * Something placed on a desktop screen for an item of the database.
 */
public interface SceneItem {
    ItemInfo getItemInfo();
}
