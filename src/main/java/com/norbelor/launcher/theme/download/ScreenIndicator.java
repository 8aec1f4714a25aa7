/*
 * Shows a row of dot images, one per page, with one dot marked as selected. Tapping another dot
 * reports its index to a PageSelectListener. setItems rebuilds the dots and marks the initial
 * choice, and selectItem moves the highlight later. A dot takes the selected or unselected
 * drawable when one is set; otherwise its own drawable's level is used, 1 for selected and 0 for
 * not.
 */
package com.norbelor.launcher.theme.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbelor.launcher.theme.res.R;

public class ScreenIndicator extends LinearLayout implements View.OnClickListener {

	private LayoutInflater inflater;

	private PageSelectListener listener;
	private int selectedIndex;

	private Drawable selectedDrawable, unselectedDrawable;

	public ScreenIndicator(Context context) {
		super(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ScreenIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(int num, int selected, PageSelectListener l) {
		this.selectedIndex = selected;
		this.listener = l;

		removeAllViews();
		for (int i = 0; i < num; i++) {
			addItem();
		}
		// A selected index below 0 or at or past num leaves every dot unselected. selectItem later
		// treats it as out of range.
		if (selected >= 0 && selected < num) {
			updateItemImage((ImageView) getChildAt(selected), true);
		}
	}

	public void addItem() {
		int index = getChildCount();
		ImageView item = (ImageView) inflater.inflate(R.layout.screen_indicator_item, this, false);
		updateItemImage(item, false);
		// The tag is the child index at the time the dot is added, and onClick reads it back as
		// the page index.
		item.setTag(index);
		item.setOnClickListener(this);
		addView(item);
	}

	private void updateItemImage(ImageView item, boolean selected) {
		if (selected) {
			if (selectedDrawable != null) {
				item.setImageDrawable(selectedDrawable);
			} else if (item.getDrawable() != null) {
				item.getDrawable().setLevel(1);
			}
		} else {
			if (unselectedDrawable != null) {
				item.setImageDrawable(unselectedDrawable);
			} else if (item.getDrawable() != null) {
				item.getDrawable().setLevel(0);
			}
		}
		int padding = ThemeUtils.dpToPx(getContext(), 3.5f);
		item.setPadding(padding, padding, padding, padding);
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		if (selectedIndex != index) {
			// Tapping the dot that is already selected does nothing. This method only reports the
			// tap; the highlight moves when selectItem is called.
			listener.onPageSelected(index);
		}
	}

	public void selectItem(int index) {
		int count = getChildCount();
		if (index < 0 || index >= count)
			return;
		// An out-of-range selectedIndex, which setItems can leave, always redraws; otherwise a
		// redraw happens only when the index changes. Example: after setItems(3, -1, l),
		// selectItem(0) highlights dot 0.
		if (selectedIndex < 0 || selectedIndex >= count) {
			refreshSelection(index);
		} else if (selectedIndex != index) {
			refreshSelection(index);
		}
	}

	private void refreshSelection(int index) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView v = (ImageView) getChildAt(i);
			v.clearAnimation();
			updateItemImage(v, i == index);
		}
		selectedIndex = index;
		invalidate();
	}
}
