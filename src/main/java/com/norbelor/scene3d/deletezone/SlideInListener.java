package com.norbelor.scene3d.deletezone;

import com.c.a.a.al;
import com.c.a.a.at;

class SlideInListener implements at {

	final DeleteZone owner;
	final float offset;

	SlideInListener(DeleteZone target, float offset) {
		super();
		owner = target;
		this.offset = offset;
	}

	@Override
	public void a(al animation) {
		float progress = ((Float) animation.l())
				.floatValue();
		// Moves the owner up by offset times the current value; 84 at 0.5 gives -42.
		float translateY = -offset * progress;
		owner.translateCanvasTo(0, translateY);
	}

}
