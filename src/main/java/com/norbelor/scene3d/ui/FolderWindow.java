/*
 * Hosts an open folder in a full-screen container. It passes every drag callback on to its
 * FolderLayout and does nothing while none is set, and it treats taps on its own area as taps on
 * that layout. close unregisters the window from the scene's drag controller, then destroys the
 * picker, the folder and finally the window itself. Scroll, progress and label-style queries let
 * the folder fit itself to the window.
 */
package com.norbelor.scene3d.ui;

import android.graphics.RectF;

import com.engine.gl.node.view.Container;
import com.gl.engine.core.Screen;
import com.gl.engine.event.OnGLClickListener;
import com.gl.engine.event.Touchable;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLWidget;
import com.norbelor.scene3d.drag.DragObject;
import com.norbelor.scene3d.drag.DropTarget;
import com.norbelor.scene3d.scene.SceneHolder;
import com.norbelor.scene3d.ui.text.TextStyle;

/**
 * The window of an open folder over the desktop. It holds the views shown around the folder
 * (each tagged with a ViewTag), names the folder's FolderLayout as its scroll handle and, as the
 * drop target the drag controller knows, hands drags on to that layout.
 */
public class FolderWindow extends Container implements DropTarget {
    /**
     * Fallback for views without a ViewTag, so getViewTag never returns null.
     */
    private static final ViewTag UNTAGGED = new ViewTag(-1);

    private FolderLayout folderLayout;
    private AppPickerPanel appPicker;
    /**
     * Made once with the window and handed out by getLabelStyle to every caller.
     */
    private final TextStyle labelStyle = TextStyle.create(-1.0F, -1, TextStyle.DEFAULT);

    public FolderWindow(Container parent) {
        super(parent);
        layout(0, 0, Screen.width, Screen.height);
        // A tap on the window around the folder's band is a tap outside the items too.
        getHost().setOnClickListener(new OnGLClickListener() {
            @Override
            public void onClick(Touchable view) {
                if (folderLayout != null) {
                    // The layout is passed as the clicked view, so it handles the tap as one on
                    // itself.
                    folderLayout.onClick(folderLayout);
                }
            }
        });
    }

    /**
     * The folder shown in this window; it sits in the scene over the window.
     */
    public void setFolderLayout(FolderLayout layout) {
        folderLayout = layout;
        // Gives the layout a reference back to this window.
        layout.setContainer(this);
    }

    /**
     * Takes the window, its folder and its app picker out of the scene.
     */
    public void close(boolean animated) {
        // Unregistered first, so no drag callback reaches a folder that is being torn down.
        SceneHolder.getScene().getDragController().removeDropTarget(this);
        if (appPicker != null) {
            appPicker.onDestroy();
            appPicker = null;
        }
        if (folderLayout != null) {
            folderLayout.onDestroy();
            // With the layout nulled, every forwarding method does nothing, acceptDrop returns
            // false and getProgress returns 0 after close.
            folderLayout = null;
        }
        onDestroy();
    }

    /**
     * Only the folder of this window scrolls, and not while the app picker covers it.
     */
    public boolean isScrollHandle(GLView view) {
        return view == folderLayout && (appPicker == null || !appPicker.isVisible());
    }

    public Object getLabelStyle() {
        return labelStyle;
    }

    /**
     * Where the folder's items start, below the window's title area.
     */
    public float getTopOffset() {
        return Screen.dp(72);
    }

    /**
     * Zero keeps the folder's own icon height.
     */
    public float getIconHeight() {
        return 0;
    }

    public AppPickerPanel getAppPicker() {
        return appPicker;
    }

    public void setAppPicker(AppPickerPanel picker) {
        appPicker = picker;
    }

    public ViewTag getViewTag(GLWidget view) {
        return view.getTag() instanceof ViewTag ? (ViewTag) view.getTag() : UNTAGGED;
    }

    /**
     * How far the window is open, 0 to 1: it opens at once with its folder and closes with it.
     */
    public float getProgress() {
        return folderLayout == null ? 0 : 1;
    }

    @Override
    public void onDrop(DragObject dragObject) {
        if (folderLayout != null) {
            folderLayout.onDrop(dragObject);
        }
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        if (folderLayout != null) {
            folderLayout.onDragEnter(dragObject);
        }
    }

    @Override
    public void onDragOver(DragObject dragObject) {
        if (folderLayout != null) {
            folderLayout.onDragOver(dragObject);
        }
    }

    @Override
    public void onDragExit(DragObject dragObject, DropTarget dropTarget) {
        if (folderLayout != null) {
            folderLayout.onDragExit(dragObject, dropTarget);
        }
    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        // Without a folder the window refuses every drop, even though its hit rect covers the
        // screen.
        return folderLayout != null && folderLayout.acceptDrop(dragObject);
    }

    @Override
    public void getHitRect(RectF outRect) {
        // The whole screen counts, so a drag anywhere is offered to the window and passed to the
        // folder.
        outRect.set(0, 0, Screen.width, Screen.height);
    }
}
