/*
 * Attached to each fly animation as its lifecycle listener. Every callback is empty, so start,
 * repeat, end and cancel trigger nothing.
 */
package com.norbelor.scene3d.ui;

import android.animation.Animator;

class FlyAnimatorListener implements Animator.AnimatorListener{
	final FlyAnimator parent;
	
	FlyAnimatorListener(final FlyAnimator parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {}

	@Override
	public void onAnimationCancel(Animator animation) {}
	
}
