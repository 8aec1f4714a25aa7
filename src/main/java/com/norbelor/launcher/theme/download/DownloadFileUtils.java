/*
 * Builds a task's save path from its URL's last path segment joined to its folder; a URL path
 * ending /themes/blue.apk saves as blue.apk there.
 */
package com.norbelor.launcher.theme.download;

import android.net.Uri;

import java.io.File;

/**
 * Where a theme's download is saved: the last segment of its URL in the task's folder.
 */
final class DownloadFileUtils {

	private DownloadFileUtils() {
	}

	static String getFileName(ThemeDownloadTask task) {
		return Uri.parse(task.url).getLastPathSegment();
	}

	static String getFilePath(ThemeDownloadTask task) {
		return new File(task.folder, getFileName(task)).getPath();
	}
}
