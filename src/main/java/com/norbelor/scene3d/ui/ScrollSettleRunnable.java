/*
 * Refreshes the owner's pages and recomputes scroll. If the recomputed scroll is unchanged, it is
 * reset to 1. In either case the owner animates from anchor to scroll when the two differ.
 */
package com.norbelor.scene3d.ui;

class ScrollSettleRunnable implements Runnable
{
	final Workspace owner;

	ScrollSettleRunnable(final Workspace owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.refreshPages();
		float target = owner.scroll;
		owner.updateScroll();
		if(target == owner.scroll){
			owner.scroll = 1;
			if(owner.anchor != owner.scroll){
				owner.animateScroll(owner.anchor, owner.scroll);

			}
		}else{
			if(owner.anchor != owner.scroll){
				owner.animateScroll(owner.anchor, owner.scroll);
			}
		}
	}
}
