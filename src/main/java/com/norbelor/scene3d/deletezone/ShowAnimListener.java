package com.norbelor.scene3d.deletezone;

class ShowAnimListener implements com.c.a.a.b {

	final DeleteZone owner;
	
	ShowAnimListener(DeleteZone target) {
		super();
		owner = target;
	}

	@Override
	public void a(com.c.a.a.a animation) {
		owner.setVisible(true);
	}

	@Override
	public void b(com.c.a.a.a animation) {

	}

	@Override
	public void c(com.c.a.a.a animation) {
		owner.slideAnimation = null;
	}

	@Override
	public void d(com.c.a.a.a animation) {
		owner.slideAnimation = null;
	}

}
