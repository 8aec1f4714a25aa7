/*
 * Resumes a partial file. It sets the resume offset to the target file's current length. When that
 * length is positive, it asks for the remaining bytes with a Range header, and adds an If-Match
 * header if an etag is known. For a 4096-byte file the header is bytes=4096-.
 */
package com.norbelor.launcher.theme.download;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;

public class ResumeDownloadRequest extends BaseDownloadRequest {

	private String currentUrl = null;
	
	@Override
	public HttpGet createRequest(Context context, DownloadState state) {
		state.resumeOffset = state.file.length();
		// Create Request
		if (state.isReady()) {
			return null;
		}
		currentUrl = state.getUrl();
		return createRequest(context, state, currentUrl);
	}

	@Override
	public HttpGet createRequest(Context context, DownloadState state, String url) {
		// Create Request
		HttpGet request = (HttpGet) ThemeUtils.createHttpRequest(context, url, true, false);
		// Setup Range
		if(state.resumeOffset > 0) {
			// Set range
			request.addHeader("Range", "bytes="+state.file.length()+"-");
			// Set entity tag
			if (state.etag != null) {
				request.addHeader("If-Match", state.etag);
			}
		}
		return request;
	}

	@Override
	public String getUrl() {
		return currentUrl;
	}
}
