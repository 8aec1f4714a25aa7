package com.norbelor.launcher.theme.download;

/**
 * onComplete and onError arrive on the notifier's handler thread after the notification is
 * dismissed.
 */
public interface DownloadListener {

	/**
	 * This method is invoked when download was start.
	 */
	public void onStart();

	/**
	 * This method is invoked when download was aborted.
	 * 
	 * @param errorNo
	 *            error No.
	 */
	public void onError(int errorNo);
  
	/**
	 * This method is invoked when download was complete.
	 */
	public void onComplete();
}
