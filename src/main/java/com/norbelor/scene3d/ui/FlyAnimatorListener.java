package com.norbelor.scene3d.ui;

import android.animation.Animator;

/**
 * Every lifecycle callback is empty; the fly animation needs no cleanup.
 */
class FlyAnimatorListener implements Animator.AnimatorListener{
	final FlyAnimator parent;
	
	FlyAnimatorListener(final FlyAnimator parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animator arg0) {}

	@Override
	public void onAnimationRepeat(Animator arg0) {}

	@Override
	public void onAnimationEnd(Animator arg0) {}

	@Override
	public void onAnimationCancel(Animator arg0) {}
	
}
