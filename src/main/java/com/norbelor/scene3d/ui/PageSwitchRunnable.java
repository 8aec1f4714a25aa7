/*
 * Runs one page switch on the owning FolderWheel. It tells the scroll helper which pages are
 * involved, then either clears a pending interrupt or moves currentScreen to fromIndex and starts
 * the switch animation. After that it sends scroll-stop to the source page and to the target page,
 * or, when the page stays the same, to the neighbour in the scroll direction. If that neighbour
 * does not exist, pages outside the range are recycled.
 */
package com.norbelor.scene3d.ui;

class PageSwitchRunnable implements Runnable {
    final FolderWheel owner;
    final int toIndex;
    final int fromIndex;

    PageSwitchRunnable(FolderWheel wheel, int from, int to) {
        owner = wheel;
        fromIndex = from;
        toIndex = to;
    }

    @Override
    public void run() {
        if (owner.pageScrollHelper != null) {
            // A toIndex of -1 keeps the current page at fromIndex.
            owner.pageScrollHelper.onPageSwitching(fromIndex, toIndex != -1 ? toIndex : fromIndex);
        }

        // An interrupt skips the animation once, and the flag is cleared so the next switch runs
        // normally.
        if (owner.switchInterrupted) {
            owner.switchInterrupted = false;
        } else {
            owner.currentScreen = fromIndex;

            if (owner.pageScrollHelper != null) {
                owner.pageScrollHelper.animatePageSwitch(fromIndex, toIndex);
                owner.dispatchState(owner.scene, 1284, owner.currentScreen);
            }
        }

        // 1 only for a real move to another page. For example, from 2 to 3 gives 1, while 2 to 2
        // or 2 to -1 gives 0.
        int needChangeViewSize = (fromIndex != toIndex && toIndex != -1) ? 1 : 0;

        int targetScreen = toIndex;
        FolderPageView page = null;
        if (fromIndex >= 0 && fromIndex < owner.pages.size()) {
            page = (FolderPageView) owner.pages.get(fromIndex);
            if (owner.pageScrollHelper != null) {
                owner.pageScrollHelper.onScrollStop(page, needChangeViewSize,
                        fromIndex != toIndex ? (fromIndex < toIndex ? 1 : -1) : 0);
            }
        }

        if (fromIndex != toIndex) {
            if (toIndex >= 0 && toIndex < owner.pages.size()) {
                page = (FolderPageView) owner.pages.get(toIndex);
                if (owner.pageScrollHelper != null) {
                    owner.pageScrollHelper.onScrollStop(page, needChangeViewSize,
                            fromIndex >= toIndex ? -1 : 1);
                }
            }
        } else {
            // Staying on the same page after a drag still stops the neighbour the drag moved
            // toward.
            if (owner.scrollDelta != 0) {
                int neighbour = owner.scrollDelta > 0 ? fromIndex + 1 : fromIndex - 1;
                if (neighbour >= 0 && neighbour < owner.pages.size()) {
                    page = (FolderPageView) owner.pages.get(neighbour);
                    if (owner.pageScrollHelper != null) {
                        owner.pageScrollHelper.onScrollStop(page, needChangeViewSize, fromIndex >= neighbour ? -1 : 1);
                    }
                } else {
                    // With no neighbour in that direction, the pages are recycled instead.
                    targetScreen = toIndex;
                    if (owner.pageScrollHelper != null) {
                        owner.pageScrollHelper.recycleDistantPages(fromIndex, toIndex);
                    }
                }
            } else {
                if (owner.pageScrollHelper != null) {
                    owner.pageScrollHelper.recycleDistantPages(fromIndex, toIndex);
                }
            }
        }
    }
}
