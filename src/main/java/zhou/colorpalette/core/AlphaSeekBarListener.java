/*
 * Copies the alpha seek bar's progress into the palette's alpha field and its text box, then asks
 * the palette to recompute its color; touch start and stop are ignored.
 */
package zhou.colorpalette.core;

import android.widget.SeekBar;

/* alpha SeekBar值改变回调 */
class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ColorPalette palette;
	
	AlphaSeekBarListener(ColorPalette palette){
		this.palette = palette;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		palette.alpha = progress;
		palette.alphaText.setText(progress + "");// 设置输入框值
		palette.updateColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
