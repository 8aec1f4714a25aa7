package com.norbelor.launcher.theme.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class DownloadState {

	String url; // Current download URL
	String fileName;
	File file; // Current target file
	FileOutputStream output;
	/*
	 * State values
	 * 
	 * -1 initial, 0 set by markReady, 1 after a retry, 2 after an error
	 */
	int state = -1;
	// Resumable flags
	long resumeOffset = 0;
	// Response headers
	ResponseHeaders responseHeaders = new ResponseHeaders();
	long totalLength;
	// Retry count
	int retryCount = 0;
	// Error count
	int errorCount = 0;
	// Entity Tag
	String etag;

	String getUrl() {
		return url;
	}

	void recordError() {
		errorCount++;
		state = 2;
	}

	void recordRetry() {
		retryCount++;
		state = 1;
	}

	/**
	 * This is true from the fourth recordRetry onward.
	 */
	boolean isRetryExhausted() {
		return retryCount > 3;
	}
	
	boolean isErrorExhausted() {
		// This is true from the sixth recordError onward.
		return errorCount > 5;
	}

	void markReady() {
		state = 0;
	}

	boolean isReady() {
		return state == 0;
	}

	void closeOutput() throws IOException {
		output.flush();
		output.close();
	}
	
	/**
	 * The stream is opened lazily in append mode, so earlier bytes in the file are kept. Each
	 * write is flushed immediately.
	 */
	void writeBytes(byte[] buffer, int bufferOffset, int numWrite)
			throws IOException {
		if (this.output == null) {
			if(!file.exists()) {
				file.createNewFile();
			}
			output = new FileOutputStream(file, true);
		}

		output.write(buffer, bufferOffset, numWrite);
		output.flush();
	}
}
