/*
 * Only b() acts. It calls a(false) and a(null) on owner.clickAnimation, then launches target with
 * the item's launch target when an intent was given, or otherwise hands a non-null view to
 * PluginTransfer. When both are null, nothing beyond the two clickAnimation calls happens. The
 * other three callbacks are empty.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.view.View;

import com.c.c.a.c;
import com.c.c.a.d;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.model.AppItem;

class ClickAnimationListener implements d {
	final Workspace owner;
	final Intent intent;
	final com.c.a.d.r target;
	final AppItem info;
	final View view;

	ClickAnimationListener(final Workspace owner, final Intent intent,
			final com.c.a.d.r target, final AppItem info, final View view) {
		this.owner = owner;
		this.intent = intent;
		this.target = target;
		this.info = info;
		this.view = view;
	}

	@Override
	public void b(final c animation) {
		owner.clickAnimation.a(false);
		owner.clickAnimation.a((d) null);
		if (intent != null) {
			owner.launch((com.c.a.f.a_2) target, info.getLaunchTarget());
		} else if (view != null) {
			PluginTransfer.handleClickMainVew(view);
		}
	}

	@Override
	public void a(final c animation) {
	}

	@Override
	public void c(final c animation) {
	}

	@Override
	public void a(final c animation, final int from, final int to) {
	}

}
