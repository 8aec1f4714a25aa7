/*
 * Tracks the current page, the page the touch went down on, and the pages a switch runs between.
 * It uses these to pick which pages to draw each frame and which pages get animation commands
 * through Animations. A switch usually runs onPageSwitching, then animatePageSwitch (which calls
 * reset), then onScrollStop for the pages involved. applyScrollOffset and onScrollStateChanged
 * feed in scroll movement. drawPages always draws lower-indexed pages before higher ones. The
 * views list is the caller's own reference, so destroy empties the caller's list too.
 */
package com.norbelor.scene3d.ui;

import android.annotation.SuppressLint;
import android.util.Log;

import com.gl.engine.anim.Animations;
import com.gl.engine.anim.Animator;
import com.gl.engine.view.layout.LayoutView;
import com.norbelor.scene3d.utils.log.DebugLog;

import java.util.ArrayList;

public class PageScrollHelper {

    /** 可见页 */
    private ArrayList views;
    /** 目的页 */
    private int toPage;
    /** 起始页 */
    private int fromPage;
    /** 当前页 */
    private int currentPage;
    /** down的那一页 */
    private int downScreen;

    /** 是否正在切换 */
    private boolean animating = false;
    /** 是否已施加滚动位移 */
    private boolean scrolling;
    /** 目的页和起始页是否相同 */
    private boolean backSamePage;
    /** 切换动画检查前剩余的帧数 */
    private int animationFrames = 0;
    /**
     * The last state given to onScrollStateChanged. A value of 1 selects the scrolling branch of
     * drawPages, and 0 also clears backSamePage.
     */
    private int scrollState;

    private Animator animator;
    /**
     * When set, drawPages calls animator.init once on its next frame and then clears the flag.
     */
    private boolean needsAnimatorInit;

    public PageScrollHelper(ArrayList views) {
        this.views = views;
        refreshAnimatorState();
    }

    private void refreshAnimatorState() {
        // The flag can only become true when an animator exists, so drawPages never calls init on
        // null.
        needsAnimatorInit = animator != null;
    }


    @SuppressLint("WrongCall")
    private void drawAdjacentPage(int index, int count) {
        ((FolderPageView) views.get(index)).onDraw();
    }

    @SuppressLint("WrongCall")
    private void drawCurrentPage(int index, int count) {
        ((FolderPageView) views.get(index)).onDraw();
    }

    @SuppressLint("WrongCall")
    public void drawPages(int scrollDirection, int count) {
        if (views == null || views.size() == 0) {
            return;
        }
        int current = currentPage;
        if(needsAnimatorInit){
            needsAnimatorInit = false;
            animator.init();
        }
        if (scrollState == 1 || (backSamePage && scrollState != 0)) { // 滚动时,只绘制当前页和邻界页
            // The neighbour of downScreen in the scroll direction. For example, downScreen 2 gives
            // 3 when scrolling forward, 1 when scrolling back, and -1 with no direction.
            int adjacent;
            if (scrollDirection != 0) {
                if (scrollDirection > 0) {
                    adjacent = downScreen + 1;
                } else {
                    adjacent = downScreen - 1;
                }
            } else {
                adjacent = -1;
            }
            // A neighbour that is out of range or equal to the current page falls through to
            // drawing only the current page.
            if (adjacent >= 0 && adjacent != current && adjacent < views.size()) { // 绘制邻界页
                if (adjacent < current) {
                    drawAdjacentPage(adjacent, count);
                    drawCurrentPage(current, count);
                    // When returning to the same page, the page on the far side is drawn too, so
                    // all three pages stay ascending.
                    if (backSamePage && current + 1 < views.size()) {
                        drawCurrentPage(current + 1, count);
                    }
                } else {
                    if (backSamePage && current > 0) {
                        drawAdjacentPage(current - 1, count);
                    }
                    drawCurrentPage(current, count);
                    drawAdjacentPage(adjacent, count);
                }
            } else { // 只绘制当前页
                drawCurrentPage(current, count);
            }
        } else { // 切屏时,一起绘制
            // reset sets a 50-frame delay. Each frame counts it down, and at 0 the pages are
            // polled for running animations. After that, polling happens every frame until neither
            // page is animating.
            if (animating && (animationFrames == 0 || animationFrames > 0 && --animationFrames == 0)) {
                boolean fromPageAnimating = ((FolderPageView) views.get(fromPage)).hasAnimationView();
                if (fromPage != toPage) {
                    boolean toPageAnimating = ((FolderPageView) views.get(toPage)).hasAnimationView();
                    animating = fromPageAnimating || toPageAnimating;
                } else {
                    animating = fromPageAnimating;
                }
            }
            if (animating) {
                //只需要绘制形变view相关的部分
                int low = Math.min(fromPage, toPage);
                int high = Math.max(fromPage, toPage);
                // Whichever of the two pages is lower is drawn first, whether or not it is the
                // current page.
                if (low == current) {
                    drawCurrentPage(current, count);
                    if (high != low) {
                        drawAdjacentPage(high, count);
                    }
                } else {
                    if (high != low) {
                        drawAdjacentPage(low, count);
                    }
                    drawCurrentPage(high, count);
                }
            } else {
                drawCurrentPage(current, count);
            }
        }

        // Every page, including the ones not drawn above, has its matrix copied between drawBegin
        // and drawEnd.
        if (count >= 0) {
            for (int i = 0; i < views.size() ;i++) {
                FolderPageView page = (FolderPageView) views.get(i);
                page.drawBegin();
                page.copyM();
                page.drawEnd();
            }
        }
    }

    /** 启动切换动画 */
    public void startAnimation() {
        animating = true;
        scrolling = false;

        int atDownScreen = downScreen;
        if (DebugLog.isEnabled()) {
            Log.d("GLXXXXXXX", "*** invokeCellayoutSceenScrollAnimation start at " + downScreen);
        }

        // Covers downScreen and its two neighbours. Indices below 0 or at views.size() and above
        // are skipped.
        for (int i = atDownScreen - 1; // 前一
                i <= atDownScreen + 1 && i < views.size(); // 当前和后一
                i++) {
            if (i >= 0) {
                // The first value is 1 only for downScreen, which marks it as the page the touch
                // started on.
                Animations.postCommand((FolderPageView) views.get(i),
                        1287,
                        new float[] { i == atDownScreen ? 1 : 0, 0 });
            }
        }
    }

    public void animatePageSwitch(int fromPage, int toPage) {
        animating = true;
        scrolling = false;

        // reset runs before the check below, so downScreen equals currentPage here.
        reset();

        // If the current page is already the target, downScreen steps one page back toward
        // fromPage and becomes the recorded fromPage. For example, current 3, from 2 and to 3 give
        // downScreen 2, with the fields set to from 2 and to 3.
        if (downScreen == toPage) {
            if (fromPage > toPage) {
                downScreen = toPage + 1;
            } else if (fromPage < toPage) {
                downScreen = toPage - 1;
            }
            this.fromPage = downScreen;
            this.toPage = toPage;
            toPage = downScreen;
        }

        if (DebugLog.isEnabled()) {
            Log.d("GLXXXXXXX", "*** invokeCellayoutSceenScrollAnimation start from " +
                    fromPage + " ,to " + toPage + ",atDownScreen " + downScreen);
        }

        // 动画主体
        // 当前屏
        if (fromPage >= 0 && fromPage < views.size()) {
            Animations.postCommand((FolderPageView) views.get(fromPage),
                    1287,
                    new float[] { 1.f, 0 });
        }
        // 目标屏
        if (toPage >= 0 && toPage < views.size()) {
            Animations.postCommand((FolderPageView) views.get(toPage),
                    1287,
                    new float[] { 0.f, 0 });
        }
    }

    public void onScrollStop(LayoutView scene, int firstScreen, int targetScreen) {
        if (DebugLog.isEnabled()) {
            Log.i("GLXXXXXX", "**** onNotifyScreenScrollToStop " + scrolling + ", state " + firstScreen
                    + ", dir " + targetScreen);
        }

        // Only when no scroll offset has been applied since the last start, and the pages differ,
        // are the pages nudged 10 units: negative when moving back, positive when moving forward.
        if (!scrolling) {
            if (fromPage != toPage) {
                float w = 10;
                applyScrollOffset(fromPage > toPage ? -w : w, fromPage > toPage ? -w : w);
            }
        }
        // The firstScreen value is posted as the state of command 1287 on the given view.
        Animations.postState(scene, 1287, firstScreen);
    }

    /** 回收不显示的view */
    public void recycleDistantPages(int fromPage, int toPage) {
        // Recycles every page outside the range from low to high. For example, pages 2 and 4 out
        // of 7 recycle 0, 1, 5 and 6.
        int high = Math.max(fromPage, toPage);
        int low = Math.min(fromPage, toPage);

        // 小于较小页的都回收
        for (int i = 0; i < low; i++) {
            Animations.recycle((FolderPageView) views.get(i));
        }

        // 大于较大页的都回收
        for (int i = high + 1; i < views.size(); i++) {
            Animations.recycle((FolderPageView) views.get(i));
        }
    }

    public void onPageSwitched(int currentPage, int toPage) {
        if (DebugLog.isEnabled()) {
            Log.i("GLXXXXXXX", "*** onPageSwitched from  " + currentPage + ",to " + toPage);
        }
        setCurrentPage(toPage);
        // downScreen follows the new current page, while fromPage keeps the page being left.
        this.downScreen = this.currentPage;
        fromPage = currentPage;
        this.toPage = toPage;
    }

    public void onPageSwitching(int fromPage, int toPage) {
        this.fromPage = fromPage;
        this.toPage = toPage;
        // backSamePage must be computed before setCurrentPage, because it compares against the
        // page that was current before the switch.
        backSamePage = this.fromPage == this.toPage && this.fromPage == currentPage;
        setCurrentPage(toPage);
        if (DebugLog.isEnabled()) {
            Log.i("GLXXXXXXX", "*** onPageSwitching from  " + fromPage + ",to " + toPage + " ,mBackSamePage "
                    + backSamePage);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * @param x translateX
     * @param y translateY
     */
    public void applyScrollOffset(float x, float y) {
        // Only vertical movement marks the helper as scrolling, and that suppresses the nudge in
        // onScrollStop.
        if(y != 0) {
            scrolling = true;
        }
        int i = downScreen;
        for (int j = i - 1; // 前一
                    j <= i + 1 && j < views.size(); // 当前和后一
                    j++) {
                if (j >= 0) {
                    // The third value is 1 only for downScreen, matching the flag startAnimation
                    // posts.
                    Animations.applyOffset((FolderPageView) views.get(j), new float[] { x, y, j == i ? 1.f : 0 });
                }
            }
    }

    public void reset(){
        this.fromPage = this.toPage = currentPage;
        backSamePage = false;
        // The number of frames drawPages waits before it first checks whether the switch animation
        // has ended.
        animationFrames = 50;
        this.downScreen = this.currentPage;
    }

    public void onScrollStateChanged(int state){
        this.scrollState = state;
        // State 0 ends a same-page return, so later frames use the page-switch branch of
        // drawPages.
        if(state == 0 && backSamePage){
            backSamePage = false;
        }
        if(DebugLog.isEnabled()) {
            Log.d("GLXXXXXXX", "*** onScrollStateChanged state  " + state);
        }
    }

    public void destroy(){
        if(views != null){
            // This clears the list the constructor received, so the owner's page list is emptied
            // as well.
            views.clear();
        }
        views = null;
        if(animator != null){
            animator.release();
            animator = null;
        }
    }
}
