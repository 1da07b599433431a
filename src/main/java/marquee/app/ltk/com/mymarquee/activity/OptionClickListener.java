/*
 * Remembers which list and which index a generated button stands for and passes both to
 * SetActivity.choose, which tells lists apart by reference, not by content.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.view.View;

import java.util.List;

/**
 * One option of one LedConfig list on the settings screen.
 */
class OptionClickListener implements View.OnClickListener {

    final SetActivity activity;
    final List<?> options;
    final int index;

    OptionClickListener(SetActivity activity, List<?> options, int index) {
        this.activity = activity;
        this.options = options;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.choose(options, index);
    }
}
