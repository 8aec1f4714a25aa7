/*
 * Declares a final class with no fields or methods.
 */
package com.norbelor.scene3d.sensor;

public final class SceneHelper {
}
