// Stand-in for the obfuscated animator library: the value animator, handing the work on to android.animation.ValueAnimator.
package com.c.a.a;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.function.Consumer;

public class al extends a {
    private final ValueAnimator animator;

    private al(ValueAnimator animator) {
        this.animator = animator;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tell(listener -> listener.a(al.this));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                tell(listener -> listener.b(al.this));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tell(listener -> listener.c(al.this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tell(listener -> listener.d(al.this));
            }
        });
    }

    /** Tells a copy of the listener list, so a listener may add or remove listeners meanwhile. */
    private void tell(Consumer<b> event) {
        for (b listener : listeners.toArray(new b[0])) {
            event.accept(listener);
        }
    }

    /** ofFloat. */
    public static al b(float... values) {
        return new al(ValueAnimator.ofFloat(values));
    }

    /** ofObject. */
    public static al a(final ak evaluator, Object... values) {
        return new al(ValueAnimator.ofObject(new TypeEvaluator<Object>() {
            @Override
            public Object evaluate(float fraction, Object from, Object to) {
                return evaluator.a(fraction, from, to);
            }
        }, values));
    }

    /** Duration. */
    public al d(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** Start delay. */
    public void a(long delay) {
        animator.setStartDelay(delay);
    }

    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void a(final at listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(al.this);
            }
        });
    }

    @Override
    public void a() {
        animator.start();
    }

    @Override
    public void b() {
        animator.cancel();
    }

    /** The animated value. */
    public Object l() {
        return animator.getAnimatedValue();
    }

    /** The animated fraction. */
    public float n() {
        return animator.getAnimatedFraction();
    }
}
