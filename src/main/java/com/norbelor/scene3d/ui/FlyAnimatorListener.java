package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;

/**
 * Every lifecycle callback is empty; the fly animation needs no cleanup.
 */
class FlyAnimatorListener implements b{
	final FlyAnimator parent;
	
	FlyAnimatorListener(final FlyAnimator parent)
	{
		this.parent = parent;
	}

	@Override
	public void a(a arg0) {}

	@Override
	public void b(a arg0) {}

	@Override
	public void c(a arg0) {}

	@Override
	public void d(a arg0) {}
	
}
