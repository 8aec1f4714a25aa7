/*
 * Runnable that, when run, removes the child stored under an id from a ScreenLayer, printing any
 * exception instead of throwing it.
 */
package com.norbelor.scene3d.window;

class RemoveViewTask implements Runnable {
	final ScreenLayer layer;
	final long id;
	final ScreenLayerManager host;
	
	RemoveViewTask(ScreenLayerManager host,ScreenLayer layer,long id) {
		this.host = host;
		this.layer = layer;
		this.id = id;
	}
	
	@Override
	public void run() {
		try {
			layer.removeChild(id);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
