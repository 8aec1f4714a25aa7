/*
 * Keeps a clicked item's launch details. When a() is called, it hands a new ClickRunnable to
 * com.c.a.c.b.a, and that runnable reads these fields to clear animationHost's callback and then
 * launch the target or forward the view.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.view.View;

import com.norbelor.scene3d.model.AppItem;

class AnimationEndCallback implements com.c.a.a.e {
	final Workspace owner;
	final com.c.a.a.b_2 animationHost;
	final Intent intent;
	final com.c.a.d.r target;
	final AppItem info;
	final View view;

	AnimationEndCallback(final Workspace owner, final com.c.a.a.b_2 animationHost, final Intent intent,
			final com.c.a.d.r target, final AppItem info, final View view) {
		this.owner = owner;
		this.animationHost = animationHost;
		this.intent = intent;
		this.target = target;
		this.info = info;
		this.view = view;
	}

	@Override
	public void a() {
		com.c.a.c.b.a(new ClickRunnable(this));
	}
}
