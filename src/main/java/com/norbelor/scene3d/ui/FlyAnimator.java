/*
 * Moves a view from its current left and top to a target point over 200 ms with ease-in-out
 * timing. fly() stores the start and the distance in fields that FlyUpdateListener reads on each
 * frame, and a later fly() call overwrites them.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class FlyAnimator 
{
	float deltaX;
	float deltaY;
	float startX;
	float startY;
	com.c.a.f.a_2 view;
	
	void fly(com.c.a.f.a_2 view, float targetX, float targetY)
	{
		this.view = view;
		this.startX = view.getLeft();
		this.startY = view.getTop();
		this.deltaX = targetX - startX;
		this.deltaY = targetY - startY;
		final ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
		va.setDuration(200L);
		va.setInterpolator(new AccelerateDecelerateInterpolator());
		va.addUpdateListener(new FlyUpdateListener(this));
		va.addListener(new FlyAnimatorListener(this));
		va.start();
	}
	
}
