/*
 * Turns download events into notification, toast and listener calls on the shared
 * DownloadNotifier. Message 1 shows the notification and queues message 2 after 2000. Message 2
 * posts ProgressUpdater, which queues message 2 again, so progress refreshes in a loop. Messages
 * 3, 4 and 5 each end that loop through dismiss; 3 and 4 also report completion or the error.
 */
package com.norbelor.launcher.theme.download;

import android.os.Handler;
import android.os.Message;

import com.norbelor.launcher.theme.res.R;

class DownloadMessageHandler extends Handler {

	final DownloadNotifier notifier;

	DownloadMessageHandler(DownloadNotifier notifier) {
		this.notifier = notifier;
	}

  // To show notification.
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    	// Download Start
    	case 1:
    		// Update & Show Notification
    		notifier.notification.contentView.setProgressBar(R.id.file_downloading_progress, 100, notifier.downloader.getProgress(), false);
    		ThemeUtils.showNotification(notifier.context, notifier.notificationId, notifier.notification);
    		// Toast to notice user.
    		ThemeUtils.showToast(notifier.context, R.string.download_download_start);
    		// Register Timer
    		notifier.handler.sendEmptyMessageDelayed(2, 2000);
    		break;
    	// Update Progress
    	case 2: {
    		notifier.handler.post(notifier.progressUpdater);
    		ThemeUtils.saveLongPreference(notifier.context,
    				"last_downloading_timestamp",
    				System.currentTimeMillis());
    		break;
    	}
    	// Download Complete
    	case 3:
    		// Stop & Clear Notification
    		notifier.dismiss();
    		ThemeUtils.showToast(notifier.context, R.string.download_download_finish);
    		if(notifier.listener != null) notifier.listener.onComplete();
    		break;
    	// Download Abort
    	case 4: {
    		notifier.dismiss();
    		// The error number comes from the message's Bundle under the key errorNo. A message
    		// without that key yields 0.
    		int errorNo = msg.getData().getInt("errorNo");
    		if(notifier.listener != null) notifier.listener.onError(errorNo);
    		break;
    	}
    	// Stop & Clear Notification
    	case 5:
    		notifier.dismiss();
    		break;
    	default:
    	    break;
    }
  }
}
