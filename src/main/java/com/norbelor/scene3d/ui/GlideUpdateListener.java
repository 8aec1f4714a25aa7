/*
 * Copies each frame's animated value into owner.glideValue unless the owner is cancelled, so after
 * cancel() glideValue keeps its last written value.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;

class GlideUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final ScrollAnimator owner;

	GlideUpdateListener(final ScrollAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation)
	{
		if (!owner.cancelled)
			owner.glideValue = (Float) animation.getAnimatedValue();
	}
}
