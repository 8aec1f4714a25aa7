/*
 * Builds an HTTP GET for the download state's current URL and remembers that URL for getUrl. It
 * returns null once the state is marked ready.
 */
package com.norbelor.launcher.theme.download;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;

public class BaseDownloadRequest implements RequestFactory {

	protected String url = null;

	@Override
	public HttpGet createRequest(Context context, DownloadState state) {
		// Create Request
		if (state.isReady()) {
			return null;
		}
		url = state.getUrl();
		return createRequest(context, state, url);
	}

	@Override
	public HttpGet createRequest(Context context, DownloadState state, String url) {
		return (HttpGet) ThemeUtils.createHttpRequest(context, url, true, false);
	}

	@Override
	public String getUrl() {
		return url;
	}
}
