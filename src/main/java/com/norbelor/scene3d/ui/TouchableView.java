/*
 * Base view that reads the platform touch slop and minimum fling velocity, passes itself to
 * getHost().a, and leaves child creation and placement to subclasses through initViews and
 * layoutViews. layoutViews runs after both forms of layout. Touch handling records event.j() on
 * down and sets moved once it rises more than touchSlop above that value. A release with event.l()
 * above minFlingVelocity after such a move dismisses the view. Clicks on the view itself dismiss
 * it, and clicks on views tagged with an ItemTag go to W.a.
 */
package com.norbelor.scene3d.ui;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.c.a.a.d;
import com.c.a.c.b;
import com.c.a.d.c;
import com.norbelor.scene3d.model.ContentHolder;
import com.norbelor.scene3d.model.ItemTag;
import com.norbelor.scene3d.utils.debug.DebugLog;

import java.util.ArrayList;

public abstract class TouchableView extends com.c.a.f.a.n implements com.c.a.d.l, com.c.a.f.a.l{
	protected TextPaint textPaint;
	protected ContentHolder contentHolder;
	protected ArrayList children;
	protected boolean selected = false;
	private float minFlingVelocity;
	private float touchSlop;
	private float downX;
	private boolean moved = false;
	
	public TouchableView(com.c.a.f.a.n parent) {
		super(parent);
		// initViews runs from this constructor, before any subclass field initializers, so a
		// subclass's initViews must not depend on them.
		initTouchConfig(parent);
		initViews();
	}
	
	protected void initTouchConfig(com.c.a.f.a.n parent ){
        final ViewConfiguration configuration = ViewConfiguration.get(b.d_3);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        if(DebugLog.isEnabled()) {
        	DebugLog.log("init()"+".mMinimumFlingVelocity="+minFlingVelocity+", mMinimumFlingDistance="+ touchSlop);
        }
        getHost().a(this);
	}
	
	@Override
	public void onDraw() {
		super.onDraw();
	}

	@SuppressLint("WrongCall")
	@Override
	public void drawSelf() {
		super.drawSelf();
	}
	

	@Override
	public void layout(float x1, float y1, float x2, float y2) {
		super.layout(x1, y1, x2, y2);
		layoutViews();
		if(DebugLog.isEnabled()){
			DebugLog.log("start layout....");
		}
	}

	@Override
	public void layout(RectF rectangle) {
		super.layout(rectangle);
		layoutViews();
		if(DebugLog.isEnabled()){
			DebugLog.log("start layout.");
		}
	}
	
	protected abstract void initViews();
	
	protected abstract void layoutViews();

	@Override
	public boolean isEventIn(float x, float y) {
		return selected;
	}
	
	public void startAnimation() {
		// Whatever d(1537) returns, null included, is passed to applyAnimation, which does nothing
		// unless a subclass overrides it. a(1537) is then called on the same provider.
		selected = true;
		d  tt = getAnimationHostProvider().d(1537);
		if(tt != null){
			applyAnimation(tt);
		}else{
			applyAnimation(null);
		}
		getAnimationHostProvider().a(1537);
	}
	
	protected void applyAnimation(d t){}

	public void dismiss() {
		animateOut(true);
	}

	public void animateOut(boolean delay) {
		// dismiss() passes true, which becomes e(-1), while false becomes e(0). The
		// DismissAnimationListener is attached before e is called.
		getAnimationHostProvider().a(new DismissAnimationListener(this));
		getAnimationHostProvider().e(delay ? -1 : 0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// children may be null, and every element must be a com.c.a.f.a_2. Each child is destroyed
		// before the list is cleared.
		if(children != null) {
			for(int i=0;i<children.size();i++){
				((com.c.a.f.a_2) children.get(i)).onDestroy();
			}
			children.clear();
		}
	}
	

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Intercepts only after moved is set, and a drop of event.j() below its down value never sets
	 * it. UP and CANCEL reset moved.
	 */
	@Override
	public boolean handleInterceptTouchEvent(c event) {
		switch(event.d()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.j();
				moved = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if(event.j() - downX > touchSlop) {
					moved = true;
				}
				break;
			default:
				break;
		}
		return moved;
	}

	/**
	 * Always returns false, so its only effect is the fling dismissal.
	 */
	@Override
	public boolean handleTouchEvent(c event) {
		switch(event.d()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.j();
			moved = false;
			break;
		case MotionEvent.ACTION_UP:
			// a fling after moving past the touch slop dismisses the view
			if(moved && event.l() > minFlingVelocity){
				onFlingDismiss();
			}
			// falls through
		case MotionEvent.ACTION_CANCEL:
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if(!moved && event.j() - downX > touchSlop) {
				moved = true;
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	protected void onFlingDismiss() {
		dismiss();
	}
	@Override
	public void onClick(com.c.a.d.r target) {
		// Any other target must be a com.c.a.f.a.n, because it is cast before the tag check. It
		// reaches W.a, with -1 and its ItemTag, only when W is set.
		if(target == this){
			dismiss();
		}else if (W != null && ((com.c.a.f.a.n)target).getTag() instanceof ItemTag){
			ItemTag info = (ItemTag)((com.c.a.f.a.n)target).getTag();
			W.a(this, (com.c.a.f.a_2)target, -1, info);
		}
	}
}
