/*
 * Static helpers for the theme screen. They build Apache request objects, post or cancel system
 * notifications by id, show short toasts, write to the private "themes" preference file, hand a
 * package file to the system installer, and convert dp to pixels. None of them keeps state of its
 * own apart from the preference file name.
 */
package com.norbelor.launcher.theme.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

import java.io.File;

/**
 * Helpers of the theme screen: requests, notifications, toasts, preferences and install.
 */
final class ThemeUtils {

	static final String PREFERENCES = "themes";

	private ThemeUtils() {
	}

	/**
	 * A GET (or POST) request for url; acceptGzip asks the server for a compressed body.
	 */
	static HttpRequestBase createHttpRequest(Context context, String url, boolean get, boolean acceptGzip) {
		// get chooses between HttpGet and HttpPost; the body of a POST is left empty.
		HttpRequestBase request = get ? new HttpGet(url) : new HttpPost(url);
		if (acceptGzip) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		return request;
	}

	/**
	 * Posting again with the same id replaces the notification already shown.
	 */
	static void showNotification(Context context, int id, Notification notification) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	/**
	 * Only the notification posted under that same id is removed.
	 */
	static void cancelNotification(Context context, int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}

	static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	static void saveLongPreference(Context context, String key, long value) {
		// apply() writes to disk in the background, so the call returns before the value is
		// stored.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
	}

	static void saveStringPreference(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * Asks the system's package installer to install the package file at path.
	 */
	static void installPackage(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file URI points straight at the path, and the MIME type routes the intent to the
		// package installer.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// The new-task flag lets the intent start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	static int dpToPx(Context context, float dp) {
		// At density 2.0, 10.4 dp is 20.8 px, which rounds to 21.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
