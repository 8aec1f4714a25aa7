package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;

class ValueAnimatorListener implements b{

	final ScrollAnimator owner;

	ValueAnimatorListener(final ScrollAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(final a arg0){}

	@Override
	public void b(final a arg0){}

	/**
	 * Both c and d clear valueAnimator, so setTarget never stops an animation that has already
	 * ended.
	 */
	@Override
	public void c(final a arg0)
	{
		owner.valueAnimator = null;
	}

	@Override
	public void d(final a arg0)
	{
		owner.valueAnimator = null;
	}
}
