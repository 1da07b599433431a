/*
 * Splits each picked color into the palette's alpha, red, green and blue fields, then asks the
 * palette to recompute its color.
 */
package zhou.colorpalette.core;

import android.graphics.Color;

/* ColorPicker的回调 */
class PaletteColorListener implements ColorPickerListener {

	final ColorPalette palette;
	
	PaletteColorListener(ColorPalette palette){
		this.palette = palette;
	}
	@Override
	public void onColorPicked(int color) {
		palette.alpha = Color.alpha(color);
		palette.red = Color.red(color);
		palette.green = Color.green(color);
		palette.blue = Color.blue(color);
		palette.updateColor();
	}
}
