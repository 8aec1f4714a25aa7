/*
 * Lays out its children side by side, each exactly the view's size, and shows one at a time by
 * changing the scroll offset. A drag is taken from the children once it passes the touch slop,
 * then moves the offset with the finger. On release, snapToPage animates to the chosen page.
 * currentPage changes only when that animation finishes uncancelled, and only then is the
 * ScrollListener told onPageChanged; every offset change also reports onPageScrolled.
 */
package com.norbelor.launcher.theme.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Horizontal pager: each child is one page as wide as the view. A swipe moves the pages with the
 * finger; on release the view settles on the nearest page, or the next one when the swipe went
 * past a third of the width.
 */
public class MySlideView2 extends ViewGroup {

	private ScrollListener listener;
	private int currentPage = 0;
	private float downX, lastX;
	private boolean dragging;
	private final int touchSlop;
	/**
	 * The one running settle animation; a new snap or a touch cancels it.
	 */
	private ValueAnimator settle;

	public MySlideView2(Context context) {
		this(context, null);
	}

	public MySlideView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScrollListener(ScrollListener l) {
		listener = l;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is measured at exactly the view's measured size, so each page fills the
		// view.
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i starts at i * width; with width 720, page 2 spans 1440 to 2160.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// After a size change the offset jumps to the current page at its new width, unless a
		// settle is animating it.
		if (changed && (settle == null || !settle.isRunning())) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		// Once true, the rest of the gesture goes to onTouchEvent instead of the children.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (settle != null) {
				// Touching during a settle stops it where it is; the cancel flag keeps the old
				// target from becoming currentPage.
				settle.cancel();
			}
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// With 3 pages of width 720, the offset stays between 0 and 1440.
			int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
			// Finger motion is applied inversely: moving the finger left (x falling) raises the
			// offset towards later pages.
			int x = Math.max(0, Math.min(maxX, getScrollX() + (int) (lastX - ev.getX())));
			lastX = ev.getX();
			scrollTo(x, 0);
			notifyScrolled();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Math.max keeps the threshold positive before the view has a width.
			int width = Math.max(1, getWidth());
			int page = currentPage;
			float moved = downX - ev.getX();
			// With width 720, the finger must travel more than 240 px left to go to the next page,
			// or right to go back.
			if (moved > width / 3f) {
				page++;
			} else if (moved < -width / 3f) {
				page--;
			}
			// The result is clamped to the page range; with no children it clamps to 0, which
			// snapToPage then ignores.
			snapToPage(Math.max(0, Math.min(getChildCount() - 1, page)));
			return true;
		default:
			return true;
		}
	}

	/**
	 * Scrolls to the page at index and tells the listener when it settles. An index out of range
	 * changes nothing.
	 */
	public void snapToPage(int index) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		if (settle != null) {
			settle.cancel();
		}
		// Animates from wherever the offset is now, so a partly dragged page finishes smoothly.
		settle = ValueAnimator.ofInt(getScrollX(), index * getWidth());
		settle.setDuration(250);
		settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
				notifyScrolled();
			}
		});
		final int target = index;
		settle.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (cancelled) {
					return;
				}
				// Committed only here, so currentPage always names a page the view has settled on.
				currentPage = target;
				if (listener != null) {
					listener.onPageChanged(MySlideView2.this, target);
				}
			}
		});
		settle.start();
	}

	private void notifyScrolled() {
		int width = getWidth();
		if (listener != null && width > 0) {
			int x = getScrollX();
			// With offset 1080 and width 720, this reports page 1 and progress 50.
			listener.onPageScrolled(this, x / width, (x % width) * 100 / width);
		}
	}
}
