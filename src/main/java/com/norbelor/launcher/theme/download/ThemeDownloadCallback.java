/*
 * Updates ThemesActivity on download events. Every event sends message 5 to the activity's handler
 * and clears currentDownload. On start it saves the checksum and file name to preferences. On
 * completion it switches the button to install and passes the file path to
 * ThemeUtils.installPackage. On error it shows a toast chosen by the error number.
 */
package com.norbelor.launcher.theme.download;

import android.content.Context;

import com.norbelor.launcher.theme.res.R;

class ThemeDownloadCallback implements DownloadListener {

	final ThemesActivity activity;
	final ThemeDownloadTask task;
	final Context context;

	ThemeDownloadCallback(ThemesActivity activity, ThemeDownloadTask task, Context context) {
		this.activity = activity;
		this.task = task;
		this.context = context;
	}
	
    @Override
    public void onStart() {
    	activity.handler.sendEmptyMessage(5);
    	// save download state
		ThemeUtils.saveStringPreference(activity, "last_downloading_checksum", task.getChecksum());
		ThemeUtils.saveStringPreference(activity, "last_downloading_filename", DownloadFileUtils.getFileName(task));
    	// change state
    	activity.currentDownload = null;
    	activity.updateDownloadingView(true);
  }

  @Override
  public void onComplete() {
    	activity.handler.sendEmptyMessage(5);
    	activity.handler.sendEmptyMessage(6);
    	activity.currentDownload = null;
    	activity.setDownloading(false);
    	activity.statusButton.setText(R.string.btn_status_install);
    	ThemeUtils.installPackage(activity, DownloadFileUtils.getFilePath(task));
  }

  @Override
  public void onError(int errorNo) {

    	activity.handler.sendEmptyMessage(5);
    	activity.currentDownload = null;
    	activity.setDownloading(false);

		int err_str_id;
		// Codes 2 and 3 give the connection message, 1 and 5 the save-file message, and 7 the
		// validation message. Any other code, including 0, gives the generic message.
		switch (errorNo) {
		case 2:
		case 3:
			err_str_id = R.string.download_error_connection;
			break;
		case 1:
		case 5:
			err_str_id = R.string.download_error_savefile;
			break;
		case 7:
			err_str_id = R.string.download_error_validatefile;
			break;
		default:
			err_str_id = R.string.download_error;
			break;
		}
    	ThemeUtils.showToast(context, err_str_id);
    }
}
