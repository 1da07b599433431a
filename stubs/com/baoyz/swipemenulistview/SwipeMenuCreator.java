// Small stand-in for the swipe-menu list library, written for this app.
package com.baoyz.swipemenulistview;

/** Fills in the menu shown behind one row of a {@link SwipeMenuListView}. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
