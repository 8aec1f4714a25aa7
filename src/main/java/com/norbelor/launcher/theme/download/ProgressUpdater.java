/*
 * Sets the notification's progress bar, with a maximum of 100, from the downloader's current
 * progress and shows it again. It then queues message 2, which DownloadMessageHandler answers by
 * posting this runnable again.
 */
package com.norbelor.launcher.theme.download;

import com.norbelor.launcher.theme.res.R;

class ProgressUpdater implements Runnable {

	final DownloadNotifier notifier;

	ProgressUpdater(DownloadNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void run() {
		notifier.notification.contentView.setProgressBar(R.id.file_downloading_progress, 100,
				notifier.downloader.getProgress(), false);
		ThemeUtils.showNotification(notifier.context, notifier.notificationId, notifier.notification);
		// Schedule the next progress update in 2 seconds.
		notifier.handler.sendEmptyMessageDelayed(2, 2000);
	}
}
