/*
 * Passes com.c.a.c.b.d_3 and the text that d.a returns for the key fail_to_drop_this_icon to
 * LogUtil.showMessage.
 */
package com.norbelor.scene3d.ui;

import com.c.a.c.b;
import com.c.a.h.d;
import com.norbelor.scene3d.utils.LogUtil;

class IconDropFailRunnable implements Runnable
{
	final Workspace owner;

	IconDropFailRunnable(final Workspace owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		LogUtil.showMessage(b.d_3, d.a(b.d_3, "fail_to_drop_this_icon"));
		
	}

}
