/*
 * Checks ScreenIndicator's dot highlight and tap callback: setItems builds the dots with a
 * selection and a listener, selectItem moves the highlight, and a tap only reports to the
 * listener, which records each index in selected.
 */
package com.norbelor.launcher.theme.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenIndicatorTest {

	final List<Integer> selected = new ArrayList<>();
	final ScreenIndicator indicator = new ScreenIndicator(RuntimeEnvironment.getApplication());

	@Test
	public void selectedIndexOutOfRangeLightsNoDotUntilAnInRangeSelect() {
		// With three dots, -1 and 5 both fall outside 0..2, so no dot's drawable is at level 1
		// until selectItem(1) picks a valid one.
		indicator.setItems(3, -1, selected::add);
		assertEquals(-1, ThemesActivityTest.litDot(indicator));
		indicator.setItems(3, 5, selected::add);
		assertEquals(-1, ThemesActivityTest.litDot(indicator));
		indicator.selectItem(1);
		assertEquals(1, ThemesActivityTest.litDot(indicator));
	}

	@Test
	public void outOfRangeSelectChangesNothing() {
		indicator.setItems(3, 1, selected::add);
		indicator.selectItem(3);
		indicator.selectItem(-1);
		assertEquals(1, ThemesActivityTest.litDot(indicator));
	}

	@Test
	public void tapTellsTheListenerOnlyForAnotherDot() {
		indicator.setItems(3, 1, selected::add);
		// Dot 1 is already the selected one, so its tap is not reported, and only dot 2's index
		// reaches the list.
		indicator.getChildAt(1).performClick();
		indicator.getChildAt(2).performClick();
		assertEquals(List.of(2), selected);
		assertEquals("the highlight waits for selectItem", 1, ThemesActivityTest.litDot(indicator));
	}
}
