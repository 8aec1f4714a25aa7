/*
 * On each frame, moves the DeleteZone's canvas by minus offset times the animated progress; with
 * offset 100 and progress 0.5 it translates to y = -50.
 */
package com.norbelor.scene3d.deletezone;

import android.animation.ValueAnimator;

class SlideInListener implements ValueAnimator.AnimatorUpdateListener {

	final DeleteZone owner;
	final float offset;

	SlideInListener(DeleteZone target, float offset) {
		super();
		owner = target;
		this.offset = offset;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float progress = ((Float) animation.getAnimatedValue())
				.floatValue();
		float translateY = -offset * progress;
		owner.translateCanvasTo(0, translateY);
	}

}
