package com.norbelor.scene3d.ui;

class FlyUpdateListener implements com.e.b.a.at{
	final FlyAnimator parent;
	
	FlyUpdateListener(final FlyAnimator parent)
	{
		this.parent = parent;
	}

	@Override
	public void a(final com.e.b.a.al animation) 
	{
		// Linear position from the fraction. For example, start 100, delta 50 and fraction 0.5
		// give x = 125.
		final float fraction = (Float) animation.l();
		final float x = parent.startX + parent.deltaX * fraction;
		final float y = parent.startY + parent.deltaY * fraction;
		parent.view.translateTo(x, y);
	}
}
