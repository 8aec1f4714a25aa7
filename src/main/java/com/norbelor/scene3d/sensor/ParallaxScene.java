/*
 * Renders a layered parallax scene of back layers, fourteen page sprites, front layers and one
 * effect sprite, loaded and released as groups in back, page, front, effect order. SensorListener
 * stores accelerometer readings in sensorX and sensorY, and updateTilt, called at the start of
 * h(), turns changes in them into a bounded drift of shiftX and shiftY that h() hands to each
 * layer's update. Page scroll and snap calls move offsetX within -5..5, and h() passes offsetX to
 * com.c.a.c.b.a before it draws back and page layers. run() registers the screen receiver and the
 * sensor, and k() unregisters both.
 */
package com.norbelor.scene3d.sensor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("WrongCall")
public class ParallaxScene extends com.c.a.i.f implements Runnable{
	boolean paused;
	protected float velocityX;
	protected float velocityY;
	private float offsetX;
	private float shiftX;
	private float shiftY;
	private float tiltVelocityX;
	private float lastSensorX;
	private float lastSensorY;
	float sensorX;
	float sensorY;
	private SensorManager sensorManager;
	private SensorListener sensorListener;
	/**
	 * Starts true. c() sets it false, and i() draws the effect sprite only while it is false.
	 */
	boolean enabled = true;
	private ArrayList backLayers = new ArrayList();
	private ArrayList frontLayers = new ArrayList();
    private ArrayList pageLayers = new ArrayList();
	private SpaceshipSprite effectLayer;
	protected float maxOffsetX;
	protected float maxOffsetY;
	/**
	 * These four tables are read at the same index: entry i of pageTypes, pageParams (two values
	 * per row), pageScales and pageOffsets becomes the constructor arguments of page sprite i.
	 * Each table must keep the 14 entries that the constructor loop reads.
	 */
	private int[] pageTypes = { 1, 5, 6, 2, 3, 4, 1, 6, 4, 5, 4, 1, 3, 5 };
	private float[] pageScales = { 1, 0.46f, 1, 1, 1, 1, 0.42f, 1, 0.49f, 1, 1.27f, 0.42f, 0.44f, 0.4f };
	private float[] pageOffsets = { 0, 0, 0, 10, 0, 24, -74, 0, 7, 0, -44, -74, 19, 0 };
	private float[][] pageParams = { { 1.66666667f, 0.1171875f }, { 1.9375f, 0.23046875f }, 
			{ 1.76388889f, 0.375f }, { 1.12222222f, 0.51015625f }, { 1.43611111f, 0.503125f }, 
			{ 1.68333333f, 0.459375f }, { 2.098611f, 0.51875f }, { 1.27083333f, 0.67578125f }, 
			{ 1.51666667f, 0.67109376f }, { 1.71111111f, 0.6421875f }, { 1.6875f, 0.709375f }, 
			{ 1.45416667f, 0.83515626f }, { 1.44166667f, 0.8328125f }, { 1.575f, 0.9109375f } };
	
	public ParallaxScene() 
    {
		backLayers.add(new BackSprite());
		backLayers.add(new EarthSprite());
		frontLayers.add(new FrontSprite());
		frontLayers.add(new LeftSideSprite());
		frontLayers.add(new RightSideSprite());
		effectLayer = new SpaceshipSprite();
		for (int i=0 ; i < 14; i++) {
			pageLayers.add(new AeroliteSprite(pageTypes[i] ,
					pageParams[i][0], pageParams[i][1], pageScales[i],  pageOffsets[i]));
		}
	}

	@Override
	public boolean f() {
		return true;
	}

	@Override
	public com.c.a.i.b a() {
		return this;
	}

	@Override
	public void a(float shift) {
		if (shift < 0)
			shift = 0;
		else if (shift > 1)
			shift = 1;

		super.a(shift);
	}

	@Override
	public void b() {
		Iterator i = this.backLayers.iterator();
		SceneActor l;
		while (i.hasNext()) {
			l = (SceneActor) i.next();
			l.load();
		}
		i = this.pageLayers.iterator();
		while (i.hasNext()) {
			l = (SceneActor) i.next();
			l.load();
		}
		i = this.frontLayers.iterator();
		while (i.hasNext()) {
			l = (SceneActor) i.next();
			l.load();
		}
		this.effectLayer.load();
		// These bounds limit the tilt shifts in updateTilt and are the value a(int, int) passes to
		// snapToPage. Before this runs both are 0, so updateTilt pins both shifts at 0.
		this.maxOffsetX = 0.125F;
		this.maxOffsetY = 0.3F;
		com.c.a.c.b.a(this);
	}

	@Override
	public void c() {
		
		if (!this.paused) {
		}
		this.enabled = false;
	}

	@Override
	public void d() {
		this.paused = true;
	}

	@Override
	public void a(float offsetX, int index, int count) {
		// A count below 1 is rejected before any layer moves. Back and page layers scroll with the
		// current tilt shifts, but front layers are not scrolled.
		if (count < 1) {
			throw new IllegalArgumentException(
					"layoutPage,the param allpages must be more than 0.");
		}
		Iterator i = this.backLayers.iterator();
		SceneActor l;
		while (i.hasNext()) {
			l = (SceneActor) i.next();
			l.scroll(offsetX, index, count, this.shiftX, this.shiftY);
		}
		i = this.pageLayers.iterator();
		while (i.hasNext()) {
			l = (SceneActor) i.next();
			l.scroll(offsetX, index, count, this.shiftX, this.shiftY);
		}
		// Skipped for a single page, where count - 1 would be 0. Otherwise offsetX grows by 10 /
		// (count - 1) / a_3 times the scroll amount and is then clamped; with count = 3 the step
		// is 5 * offsetX / a_3.
		if (count > 1) {
			float delta = 10.0F / (count - 1) / com.c.a.c.a.a_3 * offsetX;
			this.offsetX += delta;
			if (this.offsetX < -5.0F)
				this.offsetX = -5.0F;
			else if (this.offsetX > 5.0F)
				this.offsetX = 5.0F;
		}
	}

	@Override
	public void a(float velocity, float horizontal) {
	}

	@Override
	public void a(int page, int pageCount) {
		Iterator i2 = this.backLayers.iterator();
		SceneActor l;
		while (i2.hasNext()) {
			l = (SceneActor) i2.next();
			l.snapToPage(page, pageCount, this.maxOffsetX);
		}
		i2 = this.pageLayers.iterator();
		while (i2.hasNext()) {
			l = (SceneActor) i2.next();
			l.snapToPage(page, pageCount, this.maxOffsetX);
		}
		// Guarded so pageCount - 1 is never 0. The page maps linearly from 5 down to -5; with
		// pageCount = 3, pages 0, 1 and 2 give 5, 0 and -5.
		if (pageCount > 1)
			this.offsetX = (5.0F - 10.0F / (pageCount - 1) * page);
	}

	@Override
	public void a(int x, int y, float iconCount, float column) {
	}

	@Override
	public void b(float x, float y) {
		com.c.a.d.e.a(x, y);
		// Tests page sprites from last to first and stops at the first hit. This matches the draw
		// order in h(), where later sprites are drawn over earlier ones.
		for (int i = this.pageLayers.size() - 1; i >= 0; i--)
			if (((AeroliteSprite) this.pageLayers.get(i)).tryHit(x, y))
				break;
	}

	@Override
	public void h() {
		// Tilt is advanced first so that each layer's update sees this call's shifts. All three
		// groups are updated, but only back and page layers are drawn here, between q() and r().
		updateTilt();
		Iterator it1 = this.backLayers.iterator();
		while (it1.hasNext()) {
			((SceneActor) it1.next()).update(
					this.shiftX, this.shiftY, this.maxOffsetX, this.maxOffsetY);
		}
		it1 = this.pageLayers.iterator();
		while (it1.hasNext()) {
			((SceneActor) it1.next()).update(
					this.shiftX, this.shiftY, this.maxOffsetX, this.maxOffsetY);
		}
		it1 = this.frontLayers.iterator();
		while (it1.hasNext()) {
			((SceneActor) it1.next()).update(
					this.shiftX, this.shiftY, this.maxOffsetX, this.maxOffsetY);
		}
		com.c.a.c.b.q();
		com.c.a.c.b.a(this.offsetX, 0.0F, 1.0F, 0.0F);
		com.c.a.j.e.j();
		it1 = this.backLayers.iterator();
		while (it1.hasNext()) {
			((SceneActor) it1.next()).draw();
		}
		it1 = this.pageLayers.iterator();
		while (it1.hasNext()) {
			((SceneActor) it1.next()).draw();
		}
		com.c.a.c.b.r();
		com.c.a.j.e.j();
	}

	@Override
	public void i() {
		if (!this.enabled)
			this.effectLayer.draw();
	}

	// Drifts the parallax shift from accelerometer changes and bounces it back at the limits.
	public void updateTilt() {
		float acceleration = 0.003F;

		float deltaX = this.sensorX - this.lastSensorX;
		// A change of 0.6 or less is ignored. A larger change sets velocityX to 0.003 in the
		// direction of the change.
		if (Math.abs(deltaX) > 0.6D) {
			this.velocityX = (deltaX > 0.0F ? acceleration : -acceleration);
		}
		this.lastSensorX = this.sensorX;
		float deltaY = this.sensorY - this.lastSensorY;
		// tiltVelocityX holds the last accepted Y change and decays toward 0 by 0.02 per call,
		// without crossing 0.
		if (this.tiltVelocityX != 0.0F) {
			if (this.tiltVelocityX > 0.0F) {
				this.tiltVelocityX -= 0.02F;
				if (this.tiltVelocityX < 0.0F)
					this.tiltVelocityX = 0.0F;
			} else {
				this.tiltVelocityX += 0.02F;
				if (this.tiltVelocityX > 0.0F)
					this.tiltVelocityX = 0.0F;
			}
		}
		// A Y change is accepted only if its sign agrees with tiltVelocityX or tiltVelocityX has
		// decayed to 0. After a change of 1.0, a change of -0.8 is ignored for up to 50 calls (1.0
		// / 0.02).
		if ((Math.abs(deltaY) > 0.6D)
				&& (((deltaY > 0.0F) && (this.tiltVelocityX >= 0.0F)) || ((deltaY < 0.0F) && (this.tiltVelocityX <= 0.0F)))) {
			this.tiltVelocityX = deltaY;

			this.velocityY = (deltaY > 0.0F ? acceleration : -acceleration);
		}

		this.lastSensorY = this.sensorY;
		this.shiftX += this.velocityX;
		this.shiftY += this.velocityY;
		// Each call removes a thirtieth of the velocity, so 0.003 becomes 0.0029.
		this.velocityX -= this.velocityX / 30.0F;
		this.velocityY -= this.velocityY / 30.0F;
		// The velocity keeps its sign but never drops below 0.0005 in magnitude (0 becomes
		// +0.0005), so the shift keeps drifting until it reaches a limit.
		float min = 0.0005F;
		if (Math.abs(this.velocityX) < min)
			this.velocityX = (this.velocityX < 0.0F ? -min : min);
		if (Math.abs(this.velocityY) < min)
			this.velocityY = (this.velocityY < 0.0F ? -min : min);
		// At a limit the shift is pinned and the velocity is set to 0.003 with its sign reversed,
		// so the shift bounces between -max and +max.
		if (this.shiftX < -this.maxOffsetX) {
			this.shiftX = (-this.maxOffsetX);
			this.velocityX = (this.velocityX < 0.0F ? acceleration
					: -acceleration);
		} else if (this.shiftX > this.maxOffsetX) {
			this.shiftX = this.maxOffsetX;
			this.velocityX = (this.velocityX < 0.0F ? acceleration
					: -acceleration);
		}
		if (this.shiftY < -this.maxOffsetY) {
			this.shiftY = (-this.maxOffsetY);
			this.velocityY = (this.velocityY < 0.0F ? acceleration
					: -acceleration);
		} else if (this.shiftY > this.maxOffsetY) {
			this.shiftY = this.maxOffsetY;
			this.velocityY = (this.velocityY < 0.0F ? acceleration
					: -acceleration);
		}
	}

	@Override
	public void j() {
		// Draws only the front layers, which h() updates but does not draw.
		Iterator i = this.frontLayers.iterator();
		while (i.hasNext())
			((SceneActor) i.next()).draw();
	}

	@Override
	public void k() {
		// The screen receiver is unregistered inside a catch, so a failure there still lets
		// unregisterSensor run.
		Iterator i = this.backLayers.iterator();
		while (i.hasNext()) {
			SceneActor l = (SceneActor) i.next();
			l.release();
		}
		i = this.pageLayers.iterator();
		while (i.hasNext()) {
			SceneActor l = (SceneActor) i.next();
			l.release();
		}
		i = this.frontLayers.iterator();
		while (i.hasNext()) {
			SceneActor l = (SceneActor) i.next();
			l.release();
		}
		this.effectLayer.release();
		try {
			com.c.a.c.b.d_3.unregisterReceiver(screenReceiver);
		} catch (Exception e) {
		}
		unregisterSensor();
	}

	final void registerSensor() {
		// com.c.a.c.b.d_3 serves as the Context. The accelerometer is sampled at SENSOR_DELAY_UI.
		// Any exception is swallowed, which can leave sensorManager null; unregisterSensor catches
		// the failure this causes.
		try {
			com.c.a.c.b.d_3.getApplicationContext();
			this.sensorManager = ((SensorManager) com.c.a.c.b.d_3
					.getSystemService(Context.SENSOR_SERVICE));
			this.sensorListener = new SensorListener(this);
			Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			this.sensorManager.registerListener(this.sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
		} catch (Exception e) {
		}
	}

	final void unregisterSensor() {
		try {
			this.sensorManager.unregisterListener(this.sensorListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with this scene. registerScreenReceiver registers it for SCREEN_OFF and SCREEN_ON.
	 */
	BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);

		filter.addAction(Intent.ACTION_SCREEN_ON);
		try {
			com.c.a.c.b.d_3.registerReceiver(this.screenReceiver, filter);
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {
		registerScreenReceiver();

		registerSensor();
	}
}
