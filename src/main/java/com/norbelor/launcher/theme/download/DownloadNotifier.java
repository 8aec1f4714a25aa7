/*
 * Runs a file download with an ongoing progress notification. The constructor builds a
 * FileDownloader that posts events to a DownloadMessageHandler. That handler and ProgressUpdater
 * read this object's package-private fields to redraw the notification and call the listener.
 * start begins the download and then reports onStart; dismiss stops the refresh loop and removes
 * the notification.
 */
package com.norbelor.launcher.theme.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.norbelor.launcher.theme.res.R;

import java.io.File;

public class DownloadNotifier {
	
	Context context;

	private DownloadState state;
	FileDownloader downloader = null;
	Handler handler;
	ProgressUpdater progressUpdater;

	int notificationId;
	Notification notification;

	DownloadListener listener;

	public DownloadNotifier(Context context, String title, File saveFile,
			String sourceUrl, String checksum, RequestFactory factory, DownloadListener listener) {
    	this.progressUpdater = new ProgressUpdater(this);
    	this.handler = new DownloadMessageHandler(this);

    	this.context = context;

		this.listener = listener;

		this.downloader = new FileDownloader(context, saveFile, sourceUrl, checksum,
				handler, factory);

		state = downloader.getState();

		// The id is the package name's hash, so every notifier in the app shares one notification
		// slot. A second active download would replace the first one's notification.
		notificationId = context.getPackageName().hashCode();
		notification = new Notification(android.R.drawable.stat_sys_download, title,
				System.currentTimeMillis());

		notification.contentView = new RemoteViews(context.getPackageName(), R.layout.file_downloading);
		notification.contentView.setCharSequence(R.id.file_downloading_message, "setText", title);

		notification.flags |= Notification.FLAG_ONGOING_EVENT;
	}

	final void dismiss() {
		// Both the posted updater and a queued message 2 must go, since either one would restart
		// the refresh loop.
		handler.removeCallbacks(progressUpdater);
        handler.removeMessages(2);
        ThemeUtils.cancelNotification(context, notificationId);
	}
	
	public void start() {
		downloader.start();
		if(listener != null) listener.onStart();
	}

	public void setTargetActivity(Class activity) {
        Intent intent = new Intent(context, activity);
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
	}
}
