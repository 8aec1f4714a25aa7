/*
 * Clears the host's callback with null first. It then launches when an intent is present, or
 * otherwise forwards a non-null view; when both are null, only the clear happens.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.launcher.themes.plugin.PluginTransfer;

class ClickRunnable implements Runnable {

	final  AnimationEndCallback parent;
	
	ClickRunnable(final AnimationEndCallback parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.animationHost.a((com.c.a.a.e) null);
		if (parent.intent != null)
			parent.owner.launch((com.c.a.f.a_2) parent.target,
					parent.info.getLaunchTarget());
		else if (parent.view != null)
			PluginTransfer.handleClickMainVew(parent.view);
	}

}
