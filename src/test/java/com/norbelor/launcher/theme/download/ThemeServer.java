/*
 * A test HTTP server whose answer method picks a status from the request's Range and If-Match and
 * from the fields the test sets. It then writes the body, optionally pausing part way or stopping
 * early. Tests set holdAt, cutAt, status or ranges before a request and read requests afterwards.
 * The fields are volatile or concurrent because the server's thread reads them while the test
 * thread writes them.
 */
package com.norbelor.launcher.theme.download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * A small HTTP server on 127.0.0.1 at a free port, for the download tests and the README's
 * example. It serves one file with an ETag, honours Range and If-Match (206, 412, 416), and can
 * hold a body half sent, cut it short, or answer an error status.
 */
public class ThemeServer implements AutoCloseable {

	public static final String ETAG = "\"v1\"";
	final byte[] body;
	final HttpServer server;
	/** Each request's Range and If-Match headers, as "range|ifMatch". */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/** The next answer stops at this byte of the file until release counts down. */
	public volatile int holdAt = -1;
	/**
	 * One-shot: after its countDown every later await returns at once, so a second hold on the
	 * same server no longer pauses.
	 */
	public final CountDownLatch release = new CountDownLatch(1);
	/** The next answer ends at this byte of the file and drops the connection. */
	public volatile int cutAt = -1;
	/** An error status answered to every request, or 0. */
	public volatile int status;
	/** False: Range is ignored and the whole file sent with 200. */
	public volatile boolean ranges = true;

	public ThemeServer(byte[] body) throws IOException {
		this.body = body;
		// Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 means
		// the default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/theme.apk";
	}

	/**
	 * Example with the 120000-byte body: "bytes=1000-" gives from 1000 and, with a matching or
	 * absent If-Match, 206 with Content-Range "bytes 1000-119999/120000" and 119000 bytes.
	 * "bytes=120000-" gives 416. A set status overrides all of this, and no range gives 200.
	 */
	void answer(HttpExchange exchange) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		String ifMatch = exchange.getRequestHeaders().getFirst("If-Match");
		requests.add(range + "|" + ifMatch);
		range = ranges ? range : null;
		// Every non-digit is dropped, so "bytes=1000-" yields 1000.
		int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
		int code = status != 0 ? status : range == null ? 200
				: ifMatch != null && !ifMatch.equals(ETAG) ? 412 : from >= body.length ? 416 : 206;
		exchange.getResponseHeaders().set("ETag", ETAG);
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (code == 206 || code == 416) {
			exchange.getResponseHeaders().set("Content-Range", (code == 206 ? "bytes " + from + "-"
					+ (body.length - 1) : "bytes *") + "/" + body.length);
		}
		if (code != 200 && code != 206) {
			exchange.sendResponseHeaders(code, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(code, body.length - from);
		int hold = holdAt;
		int cut = cutAt;
		// Read and reset together so that a hold or cut applies to one answer only, and the
		// resumed request that follows is served whole.
		holdAt = cutAt = -1;
		try (OutputStream out = exchange.getResponseBody()) {
			if (hold > from) {
				out.write(body, from, hold - from);
				out.flush();
				// The bytes up to hold are flushed before waiting, so the client can already write
				// them to its file.
				release.await();
				from = hold;
			}
			// Ends at cut when it lies past from; closing the stream there leaves the body shorter
			// than the length already sent in the headers.
			out.write(body, from, (cut > from ? cut : body.length) - from);
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}

	@Override
	public void close() {
		// Counting down first frees a handler waiting in answer, so stopping is not held up by it.
		release.countDown();
		server.stop(0);
	}

	/** Runs the main looper, which the download thread posts to, until done holds (10 s at most). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10 ms. On timeout it simply returns, and the caller's next
		// assertion reports the failure.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
