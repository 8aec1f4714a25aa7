/*
 * Implemented by ThemesActivity, which snaps the slider to the tapped page.
 */
package com.norbelor.launcher.theme.download;

/**
 * Told when a page's dot of a {@link ScreenIndicator} is tapped.
 */
public interface PageSelectListener {

	public void onPageSelected(int index);
}
