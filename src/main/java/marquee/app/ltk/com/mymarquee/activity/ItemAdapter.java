/*
 * Adapter between ListActivity's items list and its list view. Count, item and row text are all
 * read from that list on demand, and a row's id is just its position.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import marquee.app.ltk.com.mymarquee.R;

/**
 * One row a saved marquee, showing its text. Reads the screen's items each time, so a removal
 * shows after notifyDataSetChanged.
 */
class ItemAdapter extends BaseAdapter {

    final ListActivity activity;

    ItemAdapter(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled. The item_led root must be a TextView,
        // because the text is set through a direct cast.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_led, parent, false);
        }
        ((TextView) convertView).setText(activity.items.get(position).getText());
        return convertView;
    }
}
