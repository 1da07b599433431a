/*
 * Each progress change updates the size label, turns the index into pixels with computeTextSize,
 * and applies those pixels to the marquee surface and the held LedInfo before storing the index.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.widget.SeekBar;

import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.util.LedPrefs;

/**
 * The size panel's seek bar: progress 0 to 3 is the size index.
 */
class SeekListener implements SeekBar.OnSeekBarChangeListener {

    final FullscreenActivity activity;

    SeekListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setSizeLabel(activity.textSizeView, progress);
        int textSize = activity.computeTextSize(progress);
        activity.marqueeTextM.setTextSize(textSize);
        activity.marqueeTextM.prepareText();
        LedHolder.getInstance().getLedInfo().setTextSize(textSize);
        // Preferences keep the index 0 to 3, while the LedInfo gets pixels.
        LedPrefs.saveLedTextSize(activity.context, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
