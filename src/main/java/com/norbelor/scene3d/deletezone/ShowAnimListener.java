/*
 * Makes the DeleteZone visible as the show slide starts and clears its slideAnimation field when
 * that slide ends or is cancelled, letting showAnimated start another one later.
 */
package com.norbelor.scene3d.deletezone;

import android.animation.Animator;

class ShowAnimListener implements Animator.AnimatorListener {

	final DeleteZone owner;
	
	ShowAnimListener(DeleteZone target) {
		super();
		owner = target;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.setVisible(true);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.slideAnimation = null;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		owner.slideAnimation = null;
	}

}
