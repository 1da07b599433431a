/*
 * Long-press handler: hands the row's LedInfo to LedHolder, starts SetActivity and finishes the
 * list, so the settings screen edits that held marquee.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import marquee.app.ltk.com.mymarquee.config.LedHolder;

/**
 * The pressed row becomes the shown marquee and the settings screen opens on it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ListActivity activity;

    ItemLongClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LedHolder.getInstance().setLedInfo(activity.items.get(position));
        activity.startActivity(new Intent(activity, SetActivity.class));
        activity.finish();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
