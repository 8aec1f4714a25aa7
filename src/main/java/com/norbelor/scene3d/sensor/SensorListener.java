/*
 * Copies accelerometer x and y readings into the owning scene's sensorX and sensorY, where
 * updateTilt reads them. Events from other sensor types are ignored.
 */
package com.norbelor.scene3d.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorListener implements SensorEventListener 
{
	final ParallaxScene parent;
	
    SensorListener(ParallaxScene p) 
    {
		this.parent = p;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			this.parent.sensorX = event.values[0];
			this.parent.sensorY = event.values[1];
		}
	}
}
