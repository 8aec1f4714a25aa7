/*
 * Keeps the DeleteZone visible while the hide slide plays and makes it invisible when the
 * animation ends or is cancelled, so the strip disappears only after sliding away.
 */
package com.norbelor.scene3d.deletezone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimListener extends AnimatorListenerAdapter {

	final DeleteZone owner;

	HideAnimListener(DeleteZone target) {
		super();
		owner = target;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.setVisible(true);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		owner.setVisible(false);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
		owner.setVisible(false);
	}

}
