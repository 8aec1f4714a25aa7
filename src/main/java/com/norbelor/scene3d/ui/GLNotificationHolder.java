/*
 * Adapts a com.c.a.f.a.a.af holder to NotificationHolder by forwarding each call to it. With a
 * null holder, hasNotification returns false, getNotification returns null and refresh does
 * nothing. Refresh passes the notification_text_bg drawable id along with the notification.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.launcher.apps.components.notification.NotificationHolder;
import com.norbelor.scene3d.space.R;

public class GLNotificationHolder implements NotificationHolder {
	private com.c.a.f.a.a.af glHolder;
	
	public GLNotificationHolder(com.c.a.f.a.a.af glHolder) 
	{
		setGlHolder(glHolder);
	}
	
	public com.c.a.f.a.a.af getGlHolder() {
		return glHolder;
	}
	public void setGlHolder(com.c.a.f.a.a.af glHolder) {
		this.glHolder = glHolder;
	}
	@Override
	public boolean hasNotification() {
		return (glHolder != null ? glHolder.w() : false);
	}
	
	@Override
	public Object getNotification() {
		return (glHolder != null ? glHolder.x() : null);
	}

	@Override
	public void refreshAppIconNotification(Object notification) {
		if(glHolder != null){
			glHolder.a( notification, R.drawable.notification_text_bg);
		}
	}
	
}
