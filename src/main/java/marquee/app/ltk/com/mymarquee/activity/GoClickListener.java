/*
 * Starts SetActivity from the list and then finishes the list, so leaving the settings screen does
 * not land back on the empty list.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.content.Intent;
import android.view.View;

/**
 * The empty list's button: opens the settings screen to write a marquee.
 */
class GoClickListener implements View.OnClickListener {

    final ListActivity activity;

    GoClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SetActivity.class));
        activity.finish();
    }
}
