/*
 * Plain holder for values taken from a download response; by default there are no ranges, the
 * length is zero and the status is 0.
 */
package com.norbelor.launcher.theme.download;

class ResponseHeaders {

	public boolean acceptRanges = false;
	public String contentEncoding;
	public long contentLength = 0;
	public String contentType;
	public String etag;
	public String lastModified;
	public String location;
	public int statusCode = 0;
}
