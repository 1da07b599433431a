/*
 * Swipe-menu click handler. The item index is never checked, because each menu holds a single
 * item.
 */
package marquee.app.ltk.com.mymarquee.activity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.model.LedInfo;

/**
 * The delete item: removes the row's marquee from the database and the list. The shown marquee,
 * if it was that one, is no longer saved.
 */
class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final ListActivity activity;

    MenuItemClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row is read before removal. It is deleted from the DAO, then from items, and then
        // the adapter is notified so later rows shift up by one.
        LedInfo info = activity.items.get(position);
        activity.marqueeDao.delete(info);
        activity.items.remove(position);
        activity.adapter.notifyDataSetChanged();
        LedInfo shown = LedHolder.getInstance().getLedInfo();
        // Matched by id. Only the held marquee's saved flag is cleared; its id is left unchanged.
        if (shown.getId() == info.getId()) {
            shown.setIsSave(0);
        }
        // false closes the menu.
        return false;
    }
}
