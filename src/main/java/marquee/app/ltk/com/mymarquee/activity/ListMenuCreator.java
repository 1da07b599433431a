/*
 * The swipe list calls create for each row's menu. Every menu gets the same single item, sized
 * through the list screen's dpToPx so its width scales with density.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * Each row's swipe menu: one delete item, 90 dp wide.
 */
class ListMenuCreator implements SwipeMenuCreator {

    final ListActivity activity;

    ListMenuCreator(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(menu.getContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        // The only item, so it is index 0 in every menu.
        menu.addMenuItem(deleteItem);
    }
}
