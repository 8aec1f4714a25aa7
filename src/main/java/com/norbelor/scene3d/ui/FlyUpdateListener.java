/*
 * Interpolates linearly from the stored start by the animated fraction (0 to 1) and moves the view
 * there. For example, start 100, delta 50 and fraction 0.4 give 120.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final FlyAnimator parent;
	
	FlyUpdateListener(final FlyAnimator parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) 
	{
		final float fraction = (Float) animation.getAnimatedValue();
		final float x = parent.startX + parent.deltaX * fraction;
		final float y = parent.startY + parent.deltaY * fraction;
		parent.view.translateTo(x, y);
	}
}
