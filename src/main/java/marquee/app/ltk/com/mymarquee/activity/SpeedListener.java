/*
 * One class serves both bars, told apart by view id; any bar other than speed_m is treated as the
 * flash bar. Flash progress is shifted up by one, so progress 0 stores 1.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.widget.SeekBar;

import marquee.app.ltk.com.mymarquee.R;

/**
 * The settings screen's speed bars: moving speed 0 to 10 (0 is still), flash speed 1 to 10.
 */
class SpeedListener implements SeekBar.OnSeekBarChangeListener {

    final SetActivity activity;

    SpeedListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.speed_m) {
            activity.info.setSpeedM(progress);
        } else {
            activity.info.setSpeedF(progress + 1);
        }
        // Every change reported by the bar clears the saved state through edited.
        activity.edited();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
