package com.norbelor.scene3d.ui;

class GlideUpdateListener implements com.e.b.a.at{
	final ScrollAnimator owner;

	GlideUpdateListener(final ScrollAnimator owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(final com.e.b.a.al animation)
	{
		// Updates are dropped after cancel until a new glide starts.
		if (!owner.cancelled)
			owner.glideValue = (Float) animation.l();
	}
}
