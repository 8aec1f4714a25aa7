/*
 * Draws the strip of page views each frame, picking which pages to render and in what order from
 * the scroll state, the page switch under way and an optional looping setting. The page and scroll
 * callbacks update the current, from, to and last page indexes and the flags that drawPages reads.
 * After release the page list is null, so drawPages must not run again.
 */
package com.norbelor.scene3d.ui;

import android.annotation.SuppressLint;
import android.util.Log;

import com.gl.engine.anim.ValueAnimation;
import com.gl.engine.core.Screen;
import com.gl.engine.view.component.GLContainer;
import com.norbelor.launcher.settings.scroll.ScrollSettings;
import com.norbelor.scene3d.utils.debug.DebugConfig;

import java.util.ArrayList;

public class ViewPagerController {
    private ArrayList pages;
    /**
     * True while a from/to page transition is drawn; drawPages clears it once neither page still
     * has an animation view.
     */
    private boolean animating = false;
    private int fromPage;
    private int toPage;
    private ValueAnimation animator;
    private int scrollState;
    private int lastPage;
    /**
     * Frame countdown set to 30 by resetState; while above zero it delays the animating recheck
     * and keeps the neighbouring pages drawn.
     */
    private int holdFrames = 0;
    /**
     * True when a switch starts and ends on the current page; while set, drawPages takes its first
     * path only in scroll state 0.
     */
    private boolean backSamePage;
    private int currentPage;
    /**
     * Set when an animator exists; drawPages starts it on its next call and clears the flag so it
     * starts only once.
     */
    private boolean needsStart;
    private boolean pageChanged = false;
    private ScrollSettings loopConfig;

    public ViewPagerController(ArrayList pageList) {
        pages = pageList;
        updateNeedsStart();
    }

    private void updateNeedsStart() {
        needsStart = (animator != null);

    }

    /**
     * Draws one page with its canvas moved by the edge offset, then moves it back so its stored
     * translation is unchanged.
     */
    @SuppressLint("WrongCall")
    private void drawPageShifted(int pageIndex, int param) {
        float xOffset = computeEdgeOffset(pageIndex);
        PageItemView pageView = (PageItemView) pages.get(pageIndex);
        pageView.translateCanvasOffset(xOffset, 0.0f);
        pageView.onDraw();
        pageView.translateCanvasOffset(-xOffset, 0.0f);
    }

    @SuppressLint("WrongCall")
    private void drawPageShiftedAlt(int pageIndex, int param) {
        float xOffset = computeEdgeOffset(pageIndex);
        PageItemView pageView = (PageItemView) pages.get(pageIndex);
        pageView.translateCanvasOffset(xOffset, 0.0f);
        pageView.onDraw();
        pageView.translateCanvasOffset(-xOffset, 0.0f);
    }

    @SuppressLint("WrongCall")
    public void drawPages(int offset, int param) {
        int currentIndex = currentPage;


        if (needsStart) {
            needsStart = false;
            animator.start();
        }

        // First path: any scroll state except 1, unless a same-page return is still pending
        // outside state 0.
        if (scrollState != 1 && (backSamePage == false || scrollState == 0)) {
            // The transition is rechecked only when holdFrames is already 0 or counts down to 0 on
            // this frame; with 30 held frames, 29 calls skip the check.
            if (animating && (holdFrames == 0 || holdFrames > 0 && --holdFrames == 0)) {
                if (fromPage >= 0 && fromPage < pages.size()) {
                    PageItemView from = (PageItemView) pages.get(fromPage);
                    boolean fromAnimating = from.hasAnimationView();
                    if (fromPage != toPage) {
                        PageItemView to = toPage >= 0 && toPage < pages.size() ? (PageItemView) pages.get(toPage) : null;
                        boolean toAnimating = to != null && to.hasAnimationView();
                        animating = (fromAnimating || toAnimating);
                    } else {
                        animating = fromAnimating;
                    }
                } else {
                    animating = false;
                }
            }

            int loopIndex;
            if (animating) {
                // Draws both transition pages, lower index first, once if they are equal;
                // drawPageShiftedAlt goes to the lower page when it is current, otherwise to the
                // higher.
                int minPage = Math.min(fromPage, toPage);
                int maxPage = Math.max(fromPage, toPage);
                if (minPage == currentIndex) {
                    drawPageShiftedAlt(currentIndex, param);
                    if (maxPage != minPage) {
                        drawPageShifted(maxPage, param);
                    }
                } else {
                    if (maxPage != minPage) {
                        drawPageShifted(minPage, param);
                    }

                    drawPageShiftedAlt(maxPage, param);
                }

                // Reports the change once per scroll, with a direction from computeDirection;
                // pageChanged stays set until scrolling returns to state 0.
                if (!pageChanged && lastPage >= 0) {
                    markPageChanged((GLContainer) pages.get(lastPage), 1, computeDirection(fromPage, toPage));
                }
            } else if (scrollState == 0 && holdFrames == 0) {
                drawPageShiftedAlt(currentIndex, param);
            } else {
                if (scrollState == 0 && holdFrames > 0) {
                    holdFrames--;
                }

                // Draws previous, current and next; with looping, 4 pages and current 0, index -1
                // wraps to 3, which computeEdgeOffset moves left of page 0. loopConfig must be set
                // before these branches run.
                loopIndex = currentIndex - 1;
                if (loopConfig.isLoopEnabled() && loopIndex < 0) {
                    loopIndex = pages.size() - 1;
                }

                if (loopIndex >= 0) {
                    this.drawPageShifted(loopIndex, param);
                }

                drawPageShiftedAlt(currentIndex, param);

                loopIndex = currentIndex + 1;
                if (loopConfig.isLoopEnabled() && loopIndex >= pages.size()) {
                    loopIndex = 0;
                }

                if (loopIndex < pages.size()) {
                    this.drawPageShifted(loopIndex, param);
                }
            }
        } else if (offset == 0.0F) {
            // With a zero offset the neighbours either side are drawn without wrap-around, even
            // when looping is on.
            int loopIndex = currentIndex - 1;
            if (loopIndex >= 0) {
                this.drawPageShifted(loopIndex, param);
            }

            drawPageShiftedAlt(currentIndex, param);
            loopIndex = currentIndex + 1;
            if (loopIndex < this.pages.size()) {
                this.drawPageShifted(loopIndex, param);
            }
        } else {
            int targetIndex;
            if (offset != 0.0F) {
                if (offset > 0.0F) {
                    targetIndex = lastPage + 1;
                } else {
                    targetIndex = lastPage - 1;
                }
            } else {
                targetIndex = -1;
            }

            // A valid target other than the current page is drawn with it in left-to-right order;
            // a same-page return also draws the page on the far side.
            if (targetIndex >= 0 && targetIndex != currentIndex && targetIndex < pages.size()) {
                if (targetIndex < currentIndex) {
                    drawPageShifted(targetIndex, param);
                    drawPageShiftedAlt(currentIndex, param);
                    if (backSamePage && currentIndex + 1 < pages.size()) {
                        this.drawPageShiftedAlt(currentIndex + 1, param);
                    }
                } else {
                    if (backSamePage && currentIndex > 0) {
                        drawPageShifted(currentIndex - 1, param);
                    }

                    drawPageShiftedAlt(currentIndex, param);
                    drawPageShifted(targetIndex, param);
                }
            } else {
                // With looping on, the neighbour past either end is the page on the opposite end
                boolean isProtect = false;
                // Example: 4 pages, current and last page 3, positive offset gives target 4, so
                // with looping page 0 is drawn shifted right by the strip width, beside page 3.
                if (loopConfig.isLoopEnabled() && targetIndex >= pages.size() && currentIndex != 0) {
                    isProtect = true;
                    drawPageShifted(0, param);
                }

                drawPageShiftedAlt(currentIndex, param);
                // The mirror case draws the last page for a negative target, and isProtect keeps
                // both wrap pages from being drawn in one frame.
                if (!isProtect && loopConfig.isLoopEnabled() && targetIndex < 0 && offset != 0.0F && currentIndex != pages.size() - 1) {
                    drawPageShifted(pages.size() - 1, param);
                }
            }
        }

        // In scroll state 1, or state 0 with param below 3, every page but the current one also
        // runs drawBegin, copyM and drawEnd in that order.
        if (param >= 0 && (scrollState == 1 || scrollState == 0 && param < 3)) {
            for (int i = 0; i < pages.size(); i++) {
                if (currentIndex != i) {
                    PageItemView itemView = (PageItemView) pages.get(i);
                    itemView.drawBegin();
                    itemView.copyM();
                    itemView.drawEnd();
                }

            }
        }

    }

    // Shifts the first or last page by the whole strip width so a looping pager wraps around
    private float computeEdgeOffset(int page) {
        if (isLooping()) {
            int pageCount = pages.size();
            if (page == 0 || page == pageCount - 1) {
                // With 5 pages, the last page shifts left by the world width of 5 screens when
                // page 0 is current, and page 0 shifts right by that when the last page is.
                if (page == pageCount - 1 && currentPage == 0) {
                    return (-Screen.toWorld(Screen.width * pageCount));
                }

                if (page == 0 && currentPage == pageCount - 1) {
                    return (Screen.toWorld(Screen.width * pageCount));
                }
            }
        }

        return 0.0F;
    }

    public void reset() {
    }

    public void onPageScrolled(int fromPage, int toPage) {
    }

    /**
     * Collapses last, from and to onto the current page and starts a 30-frame hold, during which
     * drawPages keeps neighbours drawn and postpones the transition recheck.
     */
    public void resetState() {
        lastPage = currentPage;
        fromPage = currentPage;
        toPage = currentPage;
        backSamePage = false;
        holdFrames = 30;
    }

    private int computeDirection(int fromPage, int toPage) {
        // A nonzero configured direction wins; otherwise 2 to 1 gives -1, and with looping, 0 to
        // the last page gives -1 and the last page to 0 gives 1.
        int result = loopConfig.getDirection();
        if (result == 0) {
            if (!loopConfig.isLoopEnabled()) {
                result = fromPage == toPage ? 0 : (fromPage > toPage ? -1 : 1);
            } else if (fromPage == 0 && toPage == pages.size() - 1) {
                result = -1;
            } else if (toPage == 0 && fromPage == pages.size() - 1) {
                result = 1;
            } else {
                result = fromPage == toPage ? 0 : (fromPage > toPage ? -1 : 1);
            }
        }

        return result;
    }

    public void markPageChanged(GLContainer pageView, int state, int direction) {
        pageChanged = true;
    }

    public void onScrollPosition(int pos1, int pos2) {
    }

    public void onPageSwitched(int fromPage, int toPage) {
        setCurrentPage(toPage);
        lastPage = currentPage;
        this.fromPage = fromPage;
        this.toPage = toPage;
        if (DebugConfig.isEnabled()) {
            Log.i("GLXXXXXXX", "*** onPageSwitched from  " + fromPage + ",to " + toPage + ", at " + currentPage);
        }
    }

    public void onPageSwitching(int fromPage, int toPage) {
        this.fromPage = fromPage;
        this.toPage = toPage;
        // Compared against the current page before setCurrentPage replaces it, so it is true only
        // when a switch starts and ends on the page already shown.
        backSamePage = fromPage == toPage && fromPage == currentPage;
        setCurrentPage(toPage);
        if (DebugConfig.isEnabled()) {
            Log.i("GLXXXXXXX", "*** onPageSwitching from  " + fromPage + ",to " + toPage + " ,mBackSamePage " + this.backSamePage + ",at Page " + currentPage);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void onScrolled(float pos1, float pos2) {
    }

    public void advanceTransition() {
        if (animator != null && animator.isRunning()) {
            animator.update();
        }
    }

    private boolean isLooping() {
        return (loopConfig != null) && loopConfig.isLoopEnabled();

    }

    public void release() {
        pages = null;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setLoopConfig(ScrollSettings settings) {
        loopConfig = settings;
    }

    public void onScrollStateChanged(int state) {
        scrollState = state;
        // State 0 clears both the same-page flag and pageChanged, so the next scroll can report a
        // page change again.
        if (scrollState == 0 && backSamePage) {
            backSamePage = false;
        }

        if (scrollState == 0) {
            pageChanged = false;
        }

        Log.d("GLXXXXXXX", "*** onScrollStateChanged state  " + state);
    }
}
