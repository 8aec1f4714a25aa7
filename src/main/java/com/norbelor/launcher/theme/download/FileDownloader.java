package com.norbelor.launcher.theme.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;

/**
 * Downloads one file on its own thread and tells the handler how it went.
 */
class FileDownloader {

	private final DownloadState state = new DownloadState();
	final Context context;
	final String checksum;
	final Handler handler;
	final RequestFactory factory;

	FileDownloader(Context context, File saveFile, String sourceUrl, String checksum,
			Handler handler, RequestFactory factory) {
		this.context = context;
		this.checksum = checksum;
		this.handler = handler;
		this.factory = factory;
		state.file = saveFile;
		state.url = sourceUrl;
	}

	DownloadState getState() {
		return state;
	}

	int getProgress() {
		return 0;
	}

	void start() {
	}
}
