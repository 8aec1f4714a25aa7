/*
 * Opens ThemesActivity with a given number of preview pages and checks that the indicator dots and
 * the slider stay in step. litDot is shared with ScreenIndicatorTest.
 */
package com.norbelor.launcher.theme.download;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.norbelor.launcher.theme.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

	static ThemesActivity start(int pages) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemesActivity.class)
				.putExtra(ThemesActivity.EXTRA_TITLE, "Space")
				.putExtra(ThemesActivity.EXTRA_PREVIEWS, new String[pages])
				.putExtra(ThemesActivity.EXTRA_URL, "http://127.0.0.1:1/space.apk")
				.putExtra(ThemesActivity.EXTRA_CHECKSUM, "");
		return Robolectric.buildActivity(ThemesActivity.class, intent).setup().get();
	}

	static int litDot(ScreenIndicator indicator) {
		int lit = -1;
		for (int i = 0; i < indicator.getChildCount(); i++) {
			// Level 1 marks the lit dot, and finding a second lit dot fails the test.
			if (((ImageView) indicator.getChildAt(i)).getDrawable().getLevel() == 1) {
				assertEquals("only one dot is lit", -1, lit);
				lit = i;
			}
		}
		return lit;
	}

	@Test
	public void browsesPreviewPagesWithTheDots() {
		ThemesActivity activity = start(3);
		ScreenIndicator indicator = activity.findViewById(R.id.theme_slider_indicator);
		MySlideView2 slider = activity.findViewById(R.id.theme_image_container);
		assertEquals("Space", activity.getTitle());
		assertEquals(3, slider.getChildCount());
		assertEquals(3, indicator.getChildCount());
		assertEquals(0, litDot(indicator));

		indicator.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// idle delivers the click; the extra second lets the scroll to page 2 finish, leaving
		// scrollX at two page widths.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(2, slider.getCurrentPage());
		assertEquals(2 * slider.getWidth(), slider.getScrollX());
		assertEquals(2, litDot(indicator));

		// Page 3 lies past the last page (0 to 2), so both the slider and the lit dot stay on 2.
		slider.snapToPage(3);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(2, slider.getCurrentPage());
		assertEquals(2, litDot(indicator));
	}
}
