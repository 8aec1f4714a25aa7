package com.norbelor.launcher.theme.download;

/**
 * Scroll events of a {@link MySlideView2}.
 */
public interface ScrollListener {

	/**
	 * The slider has settled on the page at index.
	 */
	public void onPageChanged(MySlideView2 view, int index);

	/**
	 * The slider shows leftIndex and the page after it; progress runs 0–100 towards the next page.
	 */
	public void onPageScrolled(MySlideView2 view, int leftIndex, int progress);
}
