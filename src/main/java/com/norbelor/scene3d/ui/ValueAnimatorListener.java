package com.norbelor.scene3d.ui;

import android.animation.Animator;

class ValueAnimatorListener implements Animator.AnimatorListener{

	final ScrollAnimator owner;

	ValueAnimatorListener(final ScrollAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(final Animator animation){}

	@Override
	public void onAnimationRepeat(final Animator animation){}

	/**
	 * Both end and cancel clear valueAnimator, so setTarget never stops an animation that has already
	 * ended.
	 */
	@Override
	public void onAnimationEnd(final Animator animation)
	{
		owner.valueAnimator = null;
	}

	@Override
	public void onAnimationCancel(final Animator animation)
	{
		owner.valueAnimator = null;
	}
}
