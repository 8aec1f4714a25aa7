package com.norbelor.scene3d.deletezone;

class HideAnimListener extends com.c.a.a.c {

	final DeleteZone owner;

	HideAnimListener(DeleteZone target) {
		super();
		owner = target;
	}

	@Override
	public void a(com.c.a.a.a animation) {
		owner.setVisible(true);
	}

	@Override
	public void c(com.c.a.a.a animation) {
		super.c(animation);
		// Hidden on either ending, so the isVisible guard in hideAnimated stops repeats.
		owner.setVisible(false);
	}

	@Override
	public void d(com.c.a.a.a animation) {
		super.d(animation);
		owner.setVisible(false);
	}

}
