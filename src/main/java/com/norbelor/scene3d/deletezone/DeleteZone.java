/*
 * Shows a full-width strip during drags that offers delete, hide, uninstall or release actions for
 * the dragged item. The drag controller's callbacks drive it. onDragStart picks the labels, slides
 * the strip in and registers its bounds with the parent panel's delete region host. Enter and over
 * events recolor the label under the pointer, and onDragEnd slides the strip away and clears the
 * region. Accepting and handling a drop are left to the most recently added DeleteZoneListener,
 * since the listeners form a stack. A drop while active animates the drag view through an
 * AnimationHost that onDraw advances each frame.
 */
package com.norbelor.scene3d.deletezone;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.WindowManager;

import com.engine.gl.anim.AnimationHost;
import com.engine.gl.env.AppEnv;
import com.gl.engine.core.Screen;
import com.engine.gl.node.Node;
import com.engine.gl.node.view.Container;
import com.engine.gl.node.view.DrawNode;
import com.engine.gl.node.view.Label;
import com.engine.gl.res.ResourceIds;
import com.engine.gl.shader.Shaders;
import com.norbelor.scene3d.AppInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.anim.Animations;
import com.norbelor.scene3d.drag.DragItem;
import com.norbelor.scene3d.drag.DragSource;
import com.norbelor.scene3d.scene.SceneHolder;
import com.norbelor.scene3d.ui.DragPanel;
import com.norbelor.scene3d.ui.StatusBar;
import com.norbelor.scene3d.ui.text.TextPaints;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public class DeleteZone extends Container implements DragListener, DropTarget {

	/**
	 * Reused rectangle handed to the parent's delete region host; onDragStart sets it to the
	 * screen width by the strip height.
	 */
	private RectF bounds = new RectF();
	private String text = "";
	/**
	 * Strip height of 64 dp: at density 2 that is 128 pixels, which is also the base height of the
	 * hit rectangle.
	 */
	private float height;
	private float paddingBottom;
	/**
	 * Set by setTarget or setActive; when true, onDrop animates the drag view.
	 */
	private boolean active = false;
	private DeleteRegionHost parentPanel;
	/**
	 * Stack of DeleteZoneListener objects; only the last one added receives callbacks.
	 */
	private ArrayList listeners = new ArrayList();
	private TextPaint labelPaint;
	private Label primaryLabel;
	private Label secondaryLabel;
	/**
	 * Non-null while the show animation runs; ShowAnimListener resets it at end or cancel, and
	 * showAnimated checks it so a second show is not started on top.
	 */
	ValueAnimator slideAnimation;
	/**
	 * Host that animates the dropped drag view; onDraw advances it and drops it once it stops.
	 */
	private AnimationHost animationHost;
	private float[] offset = { Screen.width / 2.f, 0 };
	private DrawNode animationTarget;

	public DeleteZone(Container parent) {
		super(parent);
		height = 64.f * Screen.density;
		// Snapped to a whole pixel; part of the slide distance in showAnimated and hideAnimated.
		paddingBottom = Screen.alignToPixel(20.f * Screen.density);
		// The parent must be a DragPanel (or none); the cast fails for any other container.
		parentPanel = parent == null ? null : ((DragPanel) parent).getDeleteRegionHost();
		labelPaint = TextPaints.create(17f, -1, TextPaints.typeface);

		// Carries the delete, hide or release text; the secondary label below is used only for
		// uninstall.
		primaryLabel = new Label(this);
		primaryLabel.setTextPaint(labelPaint);
		primaryLabel.setAutoFit(true);
		primaryLabel.setCanTouch(false);
		primaryLabel.setPadding(0, 0, 0, 20.f * Screen.density);

		secondaryLabel = new Label(this);
		secondaryLabel.setTextPaint(labelPaint);
		secondaryLabel.setAutoFit(true);
		secondaryLabel.setCanTouch(false);
		secondaryLabel.setPadding(0, 0, 0, 20.f * Screen.density);

		// Stays hidden until the show animation's listener makes it visible.
		setVisible(false);
	}

	public static DeleteZone create(Container parent) {
		return new DeleteZone(parent);
	}

	public DeleteZone() {
		this(null);
	}

	public void addListener(DeleteZoneListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removes and returns the newest listener, or null when none is registered, which exposes the
	 * previous listener to callbacks again.
	 */
	public DeleteZoneListener popListener() {
		if (listeners.size() > 0) {
			return (DeleteZoneListener) listeners
					.remove(listeners.size() - 1);
		}
		return null;
	}

	private DeleteZoneListener peekListener() {
		if (listeners.size() > 0) {
			return (DeleteZoneListener) listeners
					.get(listeners.size() - 1);
		}
		return null;
	}

	@Override
	@SuppressLint("WrongCall")
	public void drawSelf() {
		Shaders.reset();
		super.drawSelf();
	}

	@Override
	public void onDraw() {
		super.onDraw();
		
		// A running host is updated once per frame. After it stops, it is released only if its
		// target node was destroyed, and both references are cleared so the next setTarget starts
		// fresh.
		if(animationHost != null && animationHost.isRunning()){
			animationHost.update();
		} else if(animationHost != null && !animationHost.isRunning()){
			if(animationTarget != null && animationTarget.isDestroied()) {
				animationHost.release();
			}
			animationHost = null;
			animationTarget = null;
		}
	}

	@Override
	public void onDragStart(DragSource source, Object dragInfo, int type) {
		// The payload may be the item itself or a DragItem wrapping it; any other payload leaves
		// entry null, which shows the plain delete label.
		ItemInfo entry = null;
		if (dragInfo instanceof ItemInfo) {
			entry = (ItemInfo) dragInfo;
		} else if (dragInfo instanceof DragItem) {
			DragItem item = (DragItem) dragInfo;
			entry = item.getItemInfo();
		}
		updateLabels(entry);
		showAnimated();
		bounds.set(0, 0, Screen.width, height);
		// Needs parentPanel, so the zone must have been built with a DragPanel parent.
		parentPanel.setDeleteRegion(bounds);
	}

	@Override
	public void onDragEnd(boolean conflict) {
		hideAnimated();
		parentPanel.setDeleteRegion(null);

		// The top listener's onEnter runs on every drag end, whether or not the item was dropped
		// here.
		DeleteZoneListener listener = peekListener();
		if (listener != null) {
			listener.onEnter(this);
		}

	}

	@Override
	public void onDrop(DropEvent event) {
		DeleteZoneListener listener = peekListener();
		// setTarget itself sets active, so once one drop animates the drag view, later drops do
		// too until setActive(false).
		if(active) {
			setTarget(SceneHolder.getScene().getDragController().getDragView());
		}
		if(listener != null){
			// The hide flag is true for drops on the left half, where the hide or delete label
			// sits, and anywhere when that label is the only one.
			listener.onDrop(this, event, !secondaryLabel.isVisible() || event.x < Screen.width / 2.f);
		}
	}

	/**
	 * Label text and position follow the item's type: null shows a centered delete label, and the
	 * listed types are handled below.
	 */
	private void updateLabels(ItemInfo item) {
		if (item == null) {
			secondaryLabel.setVisible(false);
			primaryLabel
					.setText(AppEnv.activity.getString(ResourceIds.stringId(
							AppEnv.activity, "global_delete")));
			primaryLabel.alignTo(33, Screen.width / 2.0f, 0);
		} else {
			// Type 0 is cast to AppInfo. System apps get one centered hide label; others get hide
			// at a quarter of the width and uninstall at three quarters, so at width 1080 they sit
			// at x 270 and 810, either side of the 540 split used when dragging and dropping.
			switch (item.itemType) {
			case 0: {
				AppInfo appItem = (AppInfo) item;
				if (appItem.systemApp == true) {
					secondaryLabel.setVisible(false);
					primaryLabel
							.setText(AppEnv.activity.getString(ResourceIds.stringId(
									AppEnv.activity, "global_hide")));
					primaryLabel.alignTo(33,
							Screen.width / 2.0f, 0);
				} else {
					secondaryLabel.setVisible(true);
					secondaryLabel.setText(AppEnv.activity
							.getString(ResourceIds.stringId(
									AppEnv.activity, "global_uninstall")));
					secondaryLabel.alignTo(33, Screen.width * 0.75f,
							0);

					primaryLabel
							.setText(AppEnv.activity.getString(ResourceIds.stringId(
									AppEnv.activity, "global_hide")));
					primaryLabel.alignTo(33, Screen.width * 0.25f,
							0);
				}
			}
				break;
			case 1:
			case 4:
			case 5: {
				secondaryLabel.setVisible(false);
				primaryLabel
						.setText(AppEnv.activity.getString(ResourceIds.stringId(
								AppEnv.activity, "global_delete")));
				primaryLabel.alignTo(33, Screen.width / 2.0f, 0);
			}
				break;
			// Type 2 is cast to FolderInfo; an empty folder offers delete, and a non-empty one
			// offers the release text.
			case 2: {
				secondaryLabel.setVisible(false);
				if (((FolderInfo) item).getContents().size() == 0) {
					primaryLabel
							.setText(AppEnv.activity.getString(ResourceIds.stringId(
									AppEnv.activity, "global_delete")));
				} else {
					primaryLabel
							.setText(AppEnv.activity.getString(ResourceIds.stringId(
									AppEnv.activity,
									"deletezone_userfolder_release")));
				}
				primaryLabel.alignTo(33, Screen.width / 2.0f, 0);
			}
				break;
			// Other types leave both labels as the previous drag set them.
			default:
				break;
			}
		}

	}

	/**
	 * Ignores null, destroyed or non-DrawNode targets. Otherwise it takes the host that the
	 * target's provider returns for key 263, or attaches a new one when there is no provider or it
	 * returns null, then starts it.
	 */
	public void setTarget(Node target) {
		if(target != null && !target.isDestroied() && target instanceof DrawNode){
			animationTarget = (DrawNode)target; 
			active = true;
			// reuse the target's own animation host when it provides one
			if(!animationTarget.hasAnimationHostProvider()
					|| (animationHost = animationTarget.getAnimationHostProvider().getHost(263)) == null) {
				animationHost = Animations.attach(animationTarget, 263, 3);
			}
			animationHost.start();
		}
	}

	@Override
	public void onDragEnter(DropEvent event) {
		// With two labels, the screen half under the pointer decides which label is highlighted
		// and which goes back to white; a single label is always highlighted.
		if (secondaryLabel.isVisible()) {
			if (event.x < Screen.width / 2.0f) {
				primaryLabel.setColorARGB(0xFFBB6160);
				secondaryLabel.setColorARGB(0xFFFFFFFF);
			} else {
				primaryLabel.setColorARGB(0xFFFFFFFF);
				secondaryLabel.setColorARGB(0xFFBB6160);
			}
		} else {
			primaryLabel.setColorARGB(0xFFBB6160);
		}
		// The drag view is tinted as well; onDragExit sets its color back to 0x00000000.
		SceneHolder.getScene().getDragController().getDragView().setColorARGB(0xFFBB6160);
		
		DeleteZoneListener listener = peekListener();
		if(listener != null) {
			listener.onMove(this, event);
		}
	}

	@Override
	public void onDragOver(DropEvent event) {
		// Repeats the entry highlighting on each move, so crossing the half-width line swaps
		// labels; unlike onDragEnter it neither tints the drag view nor notifies the listener.
		if (secondaryLabel.isVisible()) {
			if (event.x < Screen.width / 2.0f) {
				primaryLabel.setColorARGB(0xFFBB6160);
				secondaryLabel.setColorARGB(0xFFFFFFFF);
			} else {
				primaryLabel.setColorARGB(0xFFFFFFFF);
				secondaryLabel.setColorARGB(0xFFBB6160);
			}
		} else {
			primaryLabel.setColorARGB(0xFFBB6160);
		}
	}

	@Override
	public void onDragExit(DropEvent event, DropTarget other) {
		setColorARGB(0xFFFFFFFF);
		
		Node dragView = SceneHolder.getScene().getDragController().getDragView();
		if(dragView != null){
			dragView.setColorARGB(0x00000000);
		}
	}

	@Override
	public boolean acceptDrop(DropEvent event) {
		// With no listener every drop is refused.
		DeleteZoneListener listener = peekListener();
		if(listener != null) {
			return listener.onCheckDrop(this, event);
		}
		return false;
	}

	@Override
	public void getHitRect(RectF dest) {
		// With the status bar shown the hit area grows by 25 dp: at density 2 it is 128 + 50 = 178
		// pixels tall.
		float statusBarExtra = StatusBar.shown ? 25.f
				* Screen.density : 0;
		dest.set(0, 0, Screen.width, statusBarExtra
				+ height);
	}

	private void refresh() {
	}

	public void setText(String text) {
		// Ignores null, blank and unchanged text, so refresh runs only on a real change.
		if (text == null || "".equals(text.trim()) || text.equals(this.text)) {
			return;
		}

		this.text = text;
		refresh();
	}
	
	public void showAnimated() {
		if (!isVisible() && slideAnimation == null) {
			// Full-screen mode is on while the strip is shown; hideAnimated clears it.
			AppEnv.activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The bottom padding plus the label height, plus 5 dp when the status bar is shown: at
			// density 2 with a 50-pixel label, 40 + 50 + 10 = 100 pixels.
			float slideDistance = paddingBottom + primaryLabel.getHeightUnit() + (StatusBar.shown ? Screen.alignToPixel(Screen
					.dp(5.0f)) : 0);
			slideAnimation = ValueAnimator.ofFloat(0f, 1f);
			slideAnimation.setDuration(300L);
			slideAnimation.addUpdateListener(new SlideInListener(this, slideDistance));
			slideAnimation.addListener(new ShowAnimListener(this));
			slideAnimation.start();
		}
	}
	
	public void hideAnimated() {
		if (isVisible()) {
			AppEnv.activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			float slideDistance = paddingBottom + primaryLabel.getHeightUnit() + (StatusBar.shown ? Screen.alignToPixel(Screen
					.dp(5.0f)) : 0);
			// Plays the slide in reverse, from 1 down to 0 over 300 ms; HideAnimListener hides the
			// zone when it finishes.
			ValueAnimator hideAnimation = ValueAnimator.ofFloat(1f, 0f);
			hideAnimation.setDuration(300L);
			hideAnimation.addUpdateListener(new SlideOutListener(this, slideDistance));
			hideAnimation.addListener(new HideAnimListener(this));
			hideAnimation.start();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// After destroy the listener stack and labels are gone, so no further drag callbacks may
		// reach this zone.
		parentPanel = null;
		
		if(listeners != null){
			listeners.clear();
			listeners = null;
		}
		primaryLabel = null;
		secondaryLabel = null;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
