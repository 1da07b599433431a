/*
 * Logs the start and end of a row swipe, with the row position, under the tag swipeList; it does
 * not touch the list or the activity's items.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.util.Log;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class SwipeListener implements SwipeMenuListView.OnSwipeListener {

    final ListActivity activity;

    SwipeListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
        Log.d("swipeList", "swipe start " + position);
    }

    @Override
    public void onSwipeEnd(int position) {
        Log.d("swipeList", "swipe end " + position);
    }
}
