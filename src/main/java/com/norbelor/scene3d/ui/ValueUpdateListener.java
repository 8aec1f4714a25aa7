package com.norbelor.scene3d.ui;

class ValueUpdateListener implements com.e.b.a.at
{
	final ScrollAnimator owner;

	ValueUpdateListener(final ScrollAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(final com.e.b.a.al animation)
	{
		// Each frame's value becomes startValue, so an interrupted scroll resumes from where it
		// visibly stopped.
		synchronized (owner.lock) {
			if (!owner.cancelled){
				final float value = (Float) animation.l();
				owner.startValue = value;
			}
		}
	}
}
