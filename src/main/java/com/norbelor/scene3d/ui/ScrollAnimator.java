/*
 * Animates two values. startValue eases over 300 ms toward the targets that setTarget sets, and
 * glideValue decelerates over 300 ms when shift() moves it. Update listeners write each frame back
 * into these fields. lock is held by setTarget, shift, cancel and the startValue listener.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.c.a.c.a;

final class ScrollAnimator {
	float currentValue = 0.0f;
	float startValue = 0.0f;
	float glideValue = 0.0F;
	float target;
	float value;
	boolean cancelled = false;
	ValueAnimator valueAnimator;
	ValueAnimator glideAnimator;
	Object lock = new Object();

	public ScrollAnimator(float currentValue) {
		this.currentValue = currentValue;
	}

	ScrollAnimator() {
	}

	/**
	 * A repeated target is ignored. The new end is startValue + a.k(t - currentValue). If an
	 * animation is still running, it is cancelled and startValue first jumps to that animation's
	 * end value, so successive targets add up.
	 */
	void setTarget(float t) {

		if (t == currentValue)
			return;

		synchronized (lock) {
			if (null != valueAnimator) {
				valueAnimator.cancel();
				valueAnimator = null;
				startValue = value;
			}

			float v = startValue;
			float dv = a.k(t - currentValue);
			currentValue = t;
			value = dv + v;
			animateValue(v, value);
		}
	}

	/**
	 * Each non-zero shift restarts its animator from the current value, and a zero shift leaves
	 * that animator alone.
	 */
	void shift(float leftShift, float topShift) {
		synchronized (lock) {

			if (0 != leftShift) {
				animateValue(startValue, startValue + leftShift);
			}

			if (0 != topShift) {
				animateGlide(glideValue, glideValue + topShift);
			}
		}
	}

	void cancel() {
		synchronized (lock) {
			cancelled = true;
			if (null != valueAnimator) {
				valueAnimator.cancel();
				valueAnimator = null;
			}
			if (null != glideAnimator) {
				glideAnimator.cancel();
				glideAnimator = null;
			}
		}
	}
	
	void animateValue(float start, float end) {
		// Starting a new animation clears any earlier cancel and stops one still running.
		cancelled = false;
		if (null != valueAnimator) {
			valueAnimator.cancel();
		}
		valueAnimator = ValueAnimator.ofFloat(start, end);
		valueAnimator.setDuration(300);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueUpdateListener(this));
		valueAnimator.addListener(new ValueAnimatorListener(this));
		valueAnimator.start();
	}

	/**
	 * Follows the same restart rule as animateValue but uses a decelerating curve. It has no end
	 * listener, so glideAnimator keeps its reference after finishing.
	 */
	void animateGlide(float start, float end) {
		cancelled = false;
		if (null != glideAnimator) {
			glideAnimator.cancel();
		}
		glideAnimator = ValueAnimator.ofFloat(start, end);
		glideAnimator.setDuration(300);
		glideAnimator.setInterpolator(new DecelerateInterpolator(1));
		glideAnimator.addUpdateListener(new GlideUpdateListener(this));
		glideAnimator.start();
	}
}
