/*
 * Copies the value seek bar's progress into the palette's value field and its text box, then asks
 * the palette to recompute its color; touch start and stop are ignored.
 */
package zhou.colorpalette.core;

import android.widget.SeekBar;

/* value SeekBar值改变回调 */
class ValueSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ColorPalette palette;
	
	ValueSeekBarListener(ColorPalette palette){
		this.palette = palette;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		palette.value = progress;
		palette.valueText.setText(progress + "");
		palette.updateColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
