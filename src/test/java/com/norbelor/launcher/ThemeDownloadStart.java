/*
 * Drives a theme download end to end and prints what the user sees at two points. The first is
 * while the server is held partway through the body. The second is after the server is released
 * and the button is enabled. Body size, cut point and checksum come from system properties, and
 * the button, notifications, toasts and install intent are read through Robolectric shadows. The
 * server is closed when the try block ends.
 */
package com.norbelor.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.norbelor.launcher.theme.download.ThemeDownloadTest;
import com.norbelor.launcher.theme.download.ThemeServer;
import com.norbelor.launcher.theme.download.ThemesActivity;
import com.norbelor.launcher.theme.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Downloads a theme through the theme screen in Robolectric from a small server that it starts
 * on 127.0.0.1 at a free port, and prints what the user sees. Run it by name (README):
 * -Dsize=N bytes, -Dcut=N drops the first answer's connection at byte N, -Dchecksum=HEX.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadStart {

	@Test
	public void start() throws Exception {
		// The body length comes from size and defaults to 100000 bytes.
		byte[] body = new byte[Integer.getInteger("size", 100000)];
		try (ThemeServer server = new ThemeServer(body)) {
			// holdAt is half the body, for example 50000 of 100000. The server is released from it
			// later through release.
			server.holdAt = body.length / 2;
			// This is -1 when cut is not given.
			server.cutAt = Integer.getInteger("cut", -1);
			ThemesActivity activity = ThemeDownloadTest.download(server.url(), System.getProperty("checksum", ""));
			Button button = activity.findViewById(R.id.theme_status_button);
			NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			// Waits until at least one notification has been posted before reading any state.
			ThemeServer.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
			// Runs main-looper tasks due within two seconds of fake time, so UI updates land
			// before the first printout.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			System.out.println("url: " + server.url());
			System.out.println("button: \"" + button.getText() + "\" enabled=" + button.isEnabled());
			for (Notification n : shadowOf(manager).getAllNotifications()) {
				System.out.println("notification: ongoing=" + ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
						+ " progress=" + ThemeDownloadTest.progress(activity, n));
			}
			// Releases the server, then waits for the button to become enabled before the final
			// printout.
			server.release.countDown();
			ThemeServer.await(button::isEnabled);
			System.out.println("requests (Range|If-Match): " + server.requests);
			System.out.println("notifications left: " + shadowOf(manager).getAllNotifications().size());
			// Prints only the toasts that were shown, out of these download messages.
			for (int id : new int[] {R.string.download_download_start, R.string.download_download_finish,
					R.string.download_error, R.string.download_error_connection, R.string.download_error_savefile,
					R.string.download_error_validatefile}) {
				if (ShadowToast.showedToast(activity.getString(id))) {
					System.out.println("toast: " + activity.getString(id));
				}
			}
			System.out.println("button: \"" + button.getText() + "\" enabled=" + button.isEnabled());
			// The activity started by the download, if there was one. null prints none.
			Intent install = shadowOf(activity).getNextStartedActivity();
			System.out.println("install: " + (install == null ? "none" : install.getAction() + " " + install.getData() + " " + install.getType()));
		}
	}
}
