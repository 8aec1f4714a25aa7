/*
 * Uses the same mapping as SlideInListener, y = -offset times progress; driven by hideAnimated's
 * 1-to-0 animator, it carries the strip from -offset back to 0.
 */
package com.norbelor.scene3d.deletezone;

import android.animation.ValueAnimator;

class SlideOutListener implements ValueAnimator.AnimatorUpdateListener {

	final DeleteZone owner;
	final float offset;

	SlideOutListener(DeleteZone target, float offset) {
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
