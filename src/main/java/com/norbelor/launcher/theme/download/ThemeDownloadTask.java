/*
 * Holds one theme download's title, URL, checksum and destination folder; a null or empty checksum
 * makes FileDownloader skip verification.
 */
package com.norbelor.launcher.theme.download;

import java.io.File;

/**
 * One theme to download: its title, source URL, checksum and the folder the file goes to.
 */
class ThemeDownloadTask {

	final String title;
	final String url;
	final String checksum;
	final File folder;

	ThemeDownloadTask(String title, String url, String checksum, File folder) {
		this.title = title;
		this.url = url;
		this.checksum = checksum;
		this.folder = folder;
	}

	String getChecksum() {
		return checksum;
	}
}
