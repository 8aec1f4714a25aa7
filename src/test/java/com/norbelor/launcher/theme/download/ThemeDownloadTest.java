/*
 * Drives theme downloads end to end against a local ThemeServer. download() goes through
 * ThemesActivity's status button and confirm dialog, while fetch() runs FileDownloader directly
 * and waits for its closing message. Progress, notifications and button state change on the main
 * looper, so each step idles it, mostly through ThemeServer.await. The server is closed after each
 * test, which also frees a response still being held.
 */
package com.norbelor.launcher.theme.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import com.norbelor.launcher.theme.res.R;

import org.apache.http.client.methods.HttpGet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {

	/**
	 * Six ASCII bytes repeated 20000 times give 120000 bytes, so half is 60000 and a progress of
	 * 50 comes out exact.
	 */
	static final byte[] BODY = "theme ".repeat(20000).getBytes(StandardCharsets.US_ASCII);
	/**
	 * Hex digests of 32, 40 and 64 characters. The checksum test's downloads succeed with them,
	 * and their length picks the digest.
	 */
	static final String MD5 = "3d1d95d0dc9e66f44e11d1e471f3edc5";
	static final String SHA1 = "c585a8d145b9c60b55e07f4829ae5d336e23919b";
	static final String SHA256 = "c90fcce60317a8603987213f5b2e02d3dfd52aea2fef7ded390c862b0db64672";

	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Every download writes here. A file already present is taken as a part to resume, so tests
	 * that fetch more than once delete or overwrite it in between.
	 */
	final File file = new File(context.getFilesDir(), "theme.apk");
	ThemeServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.close();
		}
	}

	/** Starts the theme screen for url, taps the status button and confirms the dialog. */
	public static ThemesActivity download(String url, String checksum) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemesActivity.class)
				.putExtra(ThemesActivity.EXTRA_TITLE, "Space")
				.putExtra(ThemesActivity.EXTRA_URL, url)
				.putExtra(ThemesActivity.EXTRA_CHECKSUM, checksum);
		// setup() runs the activity through create, start and resume, so statusButton exists
		// before it is tapped.
		ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class, intent).setup().get();
		activity.statusButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's positive button starts the download; idling delivers what has been posted
		// so far, such as the start toast.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The progress the notification's bar shows. */
	public static int progress(Context context, Notification notification) {
		// The notification holds only a RemoteViews description, so it is inflated against the
		// context to read the bar's value.
		ProgressBar bar = notification.contentView.apply(context, null).findViewById(R.id.file_downloading_progress);
		return bar.getProgress();
	}

	static List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Runs a FileDownloader to its end: 0 for message 3, else message 4's errorNo. */
	int fetch(String url, String checksum) throws InterruptedException {
		// Starts at -1, which is also what comes back when await runs out; message codes other
		// than 3 and 4 leave it as it is.
		int[] result = {-1};
		// Bound to the main looper, so result is only written when await idles that looper from
		// the test thread.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = msg.what == 3 ? 0 : msg.what == 4 ? msg.getData().getInt("errorNo") : result[0];
			}
		};
		new FileDownloader(context, file, url, checksum, handler, new ResumeDownloadRequest()).start();
		ThemeServer.await(() -> result[0] >= 0);
		return result[0];
	}

	String text(int resId) {
		return context.getString(resId);
	}

	@Test
	public void downloadsFromTheThemeScreenWithProgressThenInstalls() throws Exception {
		server = new ThemeServer(BODY);
		// The server sends 60000 bytes and then waits on release, so the test can look at the
		// half-done state.
		server.holdAt = BODY.length / 2;
		ThemesActivity activity = download(server.url(), SHA256);
		ThemeServer.await(() -> file.length() == BODY.length / 2);
		// Two seconds of looper time let the notification show its progress: 60000 of 120000 bytes
		// is 50.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Notification notification = notifications().get(0);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(50, progress(context, notification));
		assertFalse(activity.statusButton.isEnabled());
		assertEquals(text(R.string.btn_status_downloading), activity.statusButton.getText().toString());

		// Lets the server send the rest; the button is enabled again only once the download has
		// ended and the install step has run.
		server.release.countDown();
		ThemeServer.await(() -> activity.statusButton.isEnabled());
		assertTrue(notifications().isEmpty());
		assertTrue(ShadowToast.showedToast(text(R.string.download_download_start)));
		assertTrue(ShadowToast.showedToast(text(R.string.download_download_finish)));
		assertEquals(text(R.string.btn_status_install), activity.statusButton.getText().toString());
		assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(file), install.getData());
		SharedPreferences prefs = context.getSharedPreferences(ThemeUtils.PREFERENCES, Context.MODE_PRIVATE);
		// The preferences keep the checksum, the file name and a nonzero time of the last
		// download.
		assertEquals(SHA256, prefs.getString("last_downloading_checksum", null));
		assertEquals("theme.apk", prefs.getString("last_downloading_filename", null));
		assertTrue(prefs.getLong("last_downloading_timestamp", 0) > 0);

		// Once downloaded, a tap on the button installs the file without a new download.
		activity.statusButton.performClick();
		assertEquals(install.getData(), shadowOf(activity).getNextStartedActivity().getData());
		// Still a single request, so the second tap used the finished file.
		assertEquals(1, server.requests.size());
	}

	@Test
	public void resumesACutBodyAndStartsOverWhenThePartCantBeResumed() throws Exception {
		server = new ThemeServer(BODY);
		// The first answer stops after 1000 bytes. The downloader's second request asks for
		// bytes=1000- with the ETag it got as If-Match, and the two parts together equal BODY.
		server.cutAt = 1000;
		assertEquals(0, fetch(server.url(), ""));
		assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
		assertEquals(List.of("null|null", "bytes=1000-|" + ThemeServer.ETAG), server.requests);

		// A start on a partial file: a 200 answer (Range ignored) writes the file over.
		Files.write(file.toPath(), new byte[1000]);
		// Without ranges the server answers 200 with all 120000 bytes. The file equalling BODY
		// shows the 1000 stored bytes were replaced, not appended to.
		server.ranges = false;
		assertEquals(0, fetch(server.url(), ""));
		assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));

		// 416: the stored part is as long as the file; it is dropped and fetched whole.
		Files.write(file.toPath(), new byte[BODY.length]);
		server.ranges = true;
		server.requests.clear();
		assertEquals(0, fetch(server.url(), ""));
		assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
		// The first request asks from byte 120000 without If-Match, and the server answers 416
		// because from is not below the length. The retry goes out without a Range.
		assertEquals(List.of("bytes=" + BODY.length + "-|null", "null|null"), server.requests);
	}

	@Test
	public void connectionErrorsShowTheirToastAndGiveTheButtonBack() throws Exception {
		server = new ThemeServer(BODY);
		String url = server.url();
		// Closed before use, so the download cannot connect and fails before any notification is
		// posted.
		server.close();
		ThemesActivity activity = download(url, "");
		ThemeServer.await(() -> activity.statusButton.isEnabled());
		assertEquals(text(R.string.download_error_connection), ShadowToast.getTextOfLatestToast());
		assertEquals(text(R.string.btn_status_download), activity.statusButton.getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(notifications().isEmpty());

		// An error status is asked again until the error count is used up (the sixth).
		server = new ThemeServer(BODY);
		// 503 comes back for every request, so none of the retries succeeds.
		server.status = 503;
		assertEquals(3, fetch(server.url(), ""));
		assertEquals(6, server.requests.size());
	}

	@Test
	public void checksumPicksItsDigestByLengthAndAMismatchDeletesTheFile() throws Exception {
		server = new ThemeServer(BODY);
		assertEquals(0, fetch(server.url(), MD5));
		file.delete();
		// Upper-case hex still matches, so the checksum comparison ignores case.
		assertEquals(0, fetch(server.url(), SHA1.toUpperCase()));
		file.delete();

		// Replacing 'c' with 'd' changes the 64-character digest. The complete download then fails
		// validation, the file is deleted and no install starts.
		ThemesActivity activity = download(server.url(), SHA256.replace('c', 'd'));
		ThemeServer.await(() -> activity.statusButton.isEnabled());
		assertFalse(file.exists());
		assertEquals(text(R.string.download_error_validatefile), ShadowToast.getTextOfLatestToast());
		assertEquals(text(R.string.btn_status_download), activity.statusButton.getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void resumeRequestAsksForTheRestOfTheStoredEntity() throws Exception {
		DownloadState state = new DownloadState();
		state.url = "http://localhost/theme.apk";
		state.file = file;
		state.etag = ThemeServer.ETAG;
		Files.write(file.toPath(), new byte[5]);
		// The 5 stored bytes give Range bytes=5-, and the known ETag goes into If-Match so that
		// only the same entity is resumed.
		HttpGet request = new ResumeDownloadRequest().createRequest(context, state);
		assertEquals(state.url, request.getURI().toString());
		assertEquals("bytes=5-", request.getFirstHeader("Range").getValue());
		assertEquals(ThemeServer.ETAG, request.getFirstHeader("If-Match").getValue());

		file.delete();
		// With no file there is nothing to resume, so the request asks for the whole body with
		// neither header.
		request = new ResumeDownloadRequest().createRequest(context, state);
		assertNull(request.getFirstHeader("Range"));
		assertNull(request.getFirstHeader("If-Match"));
		state.markReady();
		// A state marked ready needs no request, so createRequest returns null.
		assertNull(new ResumeDownloadRequest().createRequest(context, state));
	}
}
