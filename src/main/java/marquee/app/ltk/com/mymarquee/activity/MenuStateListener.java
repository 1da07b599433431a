/*
 * Logs when a row's swipe menu opens or closes, with the row position, under the tag swipeList; it
 * changes nothing in the list or the activity.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.util.Log;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuStateListener implements SwipeMenuListView.OnMenuStateChangeListener {

    final ListActivity activity;

    MenuStateListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuOpen(int position) {
        Log.d("swipeList", "menu open " + position);
    }

    @Override
    public void onMenuClose(int position) {
        Log.d("swipeList", "menu close " + position);
    }
}
