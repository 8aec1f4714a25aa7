/*
 * Builds the theme screen from an intent with a title, N empty preview slots, a URL and an empty
 * checksum, taken from system properties with defaults, and prints its view tree. When tap is set,
 * it clicks that indicator dot, lets the main looper run for one second of fake time and prints
 * the dots' parent again.
 */
package com.norbelor.launcher;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.launcher.theme.download.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the theme screen in Robolectric and prints what it shows. Run it by name (README):
 * -Dpages=N previews, -Dtap=I taps dot I.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreenStart {

	@Test
	public void start() {
		int pages = Integer.getInteger("pages", 3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemesActivity.class)
				.putExtra(ThemesActivity.EXTRA_TITLE, System.getProperty("title", "Space theme"))
				.putExtra(ThemesActivity.EXTRA_PREVIEWS, new String[pages])
				.putExtra(ThemesActivity.EXTRA_URL, System.getProperty("url", "http://127.0.0.1/theme.apk"))
				.putExtra(ThemesActivity.EXTRA_CHECKSUM, "");
		ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class, intent).setup().get();
		System.out.println("title: " + activity.getTitle());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
		// Integer.getInteger returns null when tap is unset, so this step runs only when tap is
		// given.
		if (Integer.getInteger("tap") != null) {
			ViewGroup dots = activity.findViewById(com.norbelor.launcher.theme.res.R.id.theme_slider_indicator);
			// The tap index must be below the number of dots, since getChildAt returns null for an
			// index out of range.
			dots.getChildAt(Integer.getInteger("tap")).performClick();
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			System.out.println("after tapping dot " + Integer.getInteger("tap") + ":");
			print((View) dots.getParent(), "");
		}
	}

	/**
	 * Prints one line per view, depth first, indenting two spaces per level, with the class name,
	 * the id's entry name and scrollX.
	 */
	static void print(View v, String indent) {
		// Only a view with a positive id gets a resource entry name. Other views print an empty
		// name.
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		String what = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\" enabled=" + v.isEnabled() : "";
		// An ImageView with a drawable prints the drawable's level, and TextViews print their text
		// and enabled state.
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			what = " level=" + ((ImageView) v).getDrawable().getLevel();
		}
		System.out.println(indent + v.getClass().getSimpleName() + " " + name + " scrollX=" + v.getScrollX() + what);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
