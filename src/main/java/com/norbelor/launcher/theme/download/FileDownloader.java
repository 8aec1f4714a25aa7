/*
 * Runs one download on a background thread started by start(). run() calls download(), which keeps
 * asking the RequestFactory for the next request and hands each answer to receive(). All three
 * share one DownloadState that carries the output file, offsets, counters and response headers
 * from request to request. When the factory has no more requests, run() closes the file and checks
 * the checksum if one was given. It then posts exactly one final message. Progress is written on
 * the download thread and read from others through getProgress().
 */
package com.norbelor.launcher.theme.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Downloads one file on its own thread and tells the handler how it went: message 1 when the
 * server's answer starts, 3 when the file is complete, 4 with "errorNo" in its data on failure.
 * Error numbers: 1 the file can't be created, 2 no answer from the server, 3 the server answers
 * an error status or the body breaks off too often, 5 the file can't be written, 7 the file does
 * not match the checksum (it is deleted). A failed request is sent again until DownloadState's
 * error count is used up; a cut body is asked for again from the file's end (the RequestFactory
 * builds that request) until the retry count is used up.
 */
class FileDownloader implements Runnable {

	/**
	 * Passed to the factory on every createRequest call, so whatever receive records here shapes
	 * the next request.
	 */
	private final DownloadState state = new DownloadState();
	final Context context;
	final String checksum;
	final Handler handler;
	final RequestFactory factory;
	/**
	 * Volatile because the download thread writes it while other threads read it through
	 * getProgress.
	 */
	private volatile int progress;
	/**
	 * Keeps message 1 to a single send, even when a cut body is requested again several times.
	 */
	private boolean started;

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

	/** Percent of the file stored, 0 to 100. */
	int getProgress() {
		return progress;
	}

	void start() {
		new Thread(this, "FileDownloader").start();
	}

	@Override
	public void run() {
		// The output is closed here rather than in receive, so the file stays open between resumed
		// requests.
		int errorNo = download();
		try {
			if (state.output != null) {
				state.closeOutput();
			}
		} catch (IOException e) {
			// A close failure becomes 5 only when the download itself went well; an earlier error
			// number is kept.
			errorNo = errorNo == 0 ? 5 : errorNo;
		}
		// The checksum is checked only after a clean download, and a null or empty checksum skips
		// it.
		if (errorNo == 0 && checksum != null && !checksum.isEmpty() && !checksumMatches()) {
			state.file.delete();
			errorNo = 7;
		}
		if (errorNo == 0) {
			progress = 100;
			handler.sendEmptyMessage(3);
		} else {
			Message msg = handler.obtainMessage(4);
			msg.getData().putInt("errorNo", errorNo);
			handler.sendMessage(msg);
		}
	}

	/** Sends the factory's requests until it has none (the state is ready); 0 or the error number. */
	private int download() {
		HttpGet request;
		while ((request = factory.createRequest(context, state)) != null) {
			HttpURLConnection connection = null;
			int errorNo;
			try {
				// Only the URI and headers of the HttpGet are used; they are carried over onto a
				// plain HttpURLConnection.
				connection = (HttpURLConnection) request.getURI().toURL().openConnection();
				for (Header header : request.getAllHeaders()) {
					connection.setRequestProperty(header.getName(), header.getValue());
				}
				errorNo = receive(connection);
			} catch (IOException e) {
				// Any IOException here, from connecting or from reading the status, counts against
				// the error budget; 0 lets the loop ask the factory again.
				state.recordError();
				errorNo = state.isErrorExhausted() ? 2 : 0;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			if (errorNo != 0) {
				return errorNo;
			}
		}
		return 0;
	}

	/** Takes one answer; 0 goes on with the factory's next request. */
	private int receive(HttpURLConnection connection) throws IOException {
		ResponseHeaders headers = state.responseHeaders;
		headers.statusCode = connection.getResponseCode();
		headers.contentLength = connection.getContentLengthLong();
		headers.acceptRanges = "bytes".equals(connection.getHeaderField("Accept-Ranges"));
		headers.contentEncoding = connection.getContentEncoding();
		headers.contentType = connection.getContentType();
		headers.etag = connection.getHeaderField("ETag");
		headers.lastModified = connection.getHeaderField("Last-Modified");
		headers.location = connection.getHeaderField("Location");
		int status = headers.statusCode;
		// 412 and 416 pass this check on purpose, so that they reach the reset path below.
		if (status != 200 && status != 206 && status != 412 && status != 416) {
			state.recordError();
			return state.isErrorExhausted() ? 3 : 0;
		}
		// On 206 the body continues from resumeOffset. With resumeOffset 1000 and a Content-Length
		// of 3000, totalLength becomes 4000 and counting starts at 1000.
		long length = state.resumeOffset;
		if (status != 206) {
			// 200 sends the whole file; 412 and 416 say the stored part can't be resumed.
			length = 0;
			try {
				if (state.output != null) {
					state.closeOutput();
					state.output = null;
				}
				// Opening and closing a FileOutputStream truncates the file to zero bytes, so the
				// next body starts from an empty file.
				new FileOutputStream(state.file).close();
			} catch (IOException e) {
				return 1;
			}
			if (status != 200) {
				state.etag = null;
				state.recordRetry();
				return state.isRetryExhausted() ? 3 : 0;
			}
		}
		state.etag = headers.etag;
		state.totalLength = length + headers.contentLength;
		setProgress(length);
		if (!started) {
			started = true;
			handler.sendEmptyMessage(1);
		}
		boolean ended = false;
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				try {
					state.writeBytes(buffer, 0, n);
				} catch (IOException e) {
					// A null output means the file could not be opened at all (1); otherwise the
					// write itself failed (5).
					return state.output == null ? 1 : 5;
				}
				length += n;
				setProgress(length);
			}
			ended = true;
		} catch (IOException e) {
			// The connection broke off: a cut body, asked for again below.
		}
		// When the server sends no length (-1), the end of the stream alone counts as complete.
		if (ended && (headers.contentLength < 0 || length >= state.totalLength)) {
			state.markReady();
			return 0;
		}
		state.recordRetry();
		return state.isRetryExhausted() ? 3 : 0;
	}

	private void setProgress(long length) {
		if (state.totalLength > 0) {
			// The long multiply comes before the divide: 512 of 2048 bytes gives 51200 / 2048 =
			// 25.
			progress = (int) (length * 100 / state.totalLength);
		}
	}

	/** The digest is chosen by the checksum's hex length: 32 MD5, 40 SHA-1, else SHA-256. */
	private boolean checksumMatches() {
		int size = checksum.length();
		String algorithm = size == 32 ? "MD5" : size == 40 ? "SHA-1" : "SHA-256";
		try (InputStream in = new FileInputStream(state.file)) {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				digest.update(buffer, 0, n);
			}
			// The width pads leading zeros that BigInteger drops. MD5 has 16 bytes, giving
			// "%032x", so a digest starting 0x0a still prints 32 hex digits.
			String hex = String.format("%0" + digest.getDigestLength() * 2 + "x", new BigInteger(1, digest.digest()));
			return hex.equalsIgnoreCase(checksum);
		} catch (IOException | GeneralSecurityException e) {
			return false;
		}
	}
}
