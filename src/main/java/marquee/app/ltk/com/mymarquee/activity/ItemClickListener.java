/*
 * Tap handler for list rows: takes the LedInfo at the tapped position from ListActivity's items,
 * puts it into the LedHolder singleton, then finishes the list.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.view.View;
import android.widget.AdapterView;

import marquee.app.ltk.com.mymarquee.config.LedHolder;

/**
 * The tapped row becomes the shown marquee; closing the list goes back to the full screen.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final ListActivity activity;

    ItemClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LedHolder.getInstance().setLedInfo(activity.items.get(position));
        activity.finish();
    }
}
