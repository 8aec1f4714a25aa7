package com.norbelor.scene3d.deletezone;

import com.c.a.a.al;
import com.c.a.a.at;

class SlideOutListener implements at {

	final DeleteZone owner;
	final float offset;

	SlideOutListener(DeleteZone target, float offset) {
		super();
		owner = target;
		this.offset = offset;
	}

	@Override
	public void a(al animation) {
		float progress = ((Float) animation.l())
				.floatValue();
		// Same mapping as sliding in; with values running 1 to 0 it returns to 0.
		float translateY = -offset * progress;
		owner.translateCanvasTo(0, translateY);
	}

}
