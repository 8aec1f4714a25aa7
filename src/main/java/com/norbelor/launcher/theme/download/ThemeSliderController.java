/*
 * Connects the themes screen's slider views to the activity. It finds the indicator, slider and
 * container by id, and registers itself as the slider's scroll listener and the container's click
 * listener. It passes each callback on unchanged to the activity, which must implement both
 * ScrollListener and View.OnClickListener.
 */
package com.norbelor.launcher.theme.download;

import android.view.View;
import android.view.ViewGroup;

import com.norbelor.launcher.theme.res.R;

class ThemeSliderController implements View.OnClickListener, ScrollListener {

	protected ScrollListener listener = null;

	protected View.OnClickListener clickListener = null;

	protected ScreenIndicator indicator = null;
	protected MySlideView2 slider;
	protected ViewGroup sliderContainer;

	public ThemeSliderController(final ThemesActivity activity) {

		listener = activity;
		clickListener = activity;

		// initialize indicator
		indicator = activity.findViewById(R.id.theme_slider_indicator);

		// initialize slider
		slider = activity.findViewById(R.id.theme_image_container);
		slider.setOnScrollListener(this);

		sliderContainer = activity.findViewById(R.id.theme_slider_container);
		sliderContainer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		clickListener.onClick(v);
	}

	@Override
	public void onPageChanged(MySlideView2 view, int index) {
		listener.onPageChanged(view, index);
	}

	@Override
	public void onPageScrolled(MySlideView2 view, int leftIndex, int progress) {
		listener.onPageScrolled(view, leftIndex, progress);
	}
}
