/*
 * Under owner.lock, writes each frame's value into owner.startValue unless the owner is cancelled,
 * so setTarget and shift start from the live position.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final ScrollAnimator owner;

	ValueUpdateListener(final ScrollAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation)
	{
		synchronized (owner.lock) {
			if (!owner.cancelled){
				final float value = (Float) animation.getAnimatedValue();
				owner.startValue = value;
			}
		}
	}
}
