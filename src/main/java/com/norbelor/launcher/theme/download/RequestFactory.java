/*
 * Builds the GET request for a download, either from its state or from a given URL, and reports
 * the URL last used.
 */
package com.norbelor.launcher.theme.download;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;

// Request Factory

public interface RequestFactory {

	HttpGet createRequest(Context context, DownloadState state);
	
	HttpGet createRequest(Context context, DownloadState state, String url);
	
	String getUrl();
}
