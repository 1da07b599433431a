/*
 * Makes a board swatch the palette's current color and repaints the current-color button, leaving
 * the alpha, red, green and blue fields unchanged.
 */
package zhou.colorpalette.core;

/* ColorBoard的回调 */
class PaletteSelectionHandler implements ColorBoardListener {

	final ColorPalette palette;
	
	PaletteSelectionHandler(ColorPalette palette){
		this.palette = palette;
	}
	@Override
	public void onColorSelected(int color) {
		// 当前颜色变成boardColor
		palette.currColor = color;
		// 按钮颜色也设置成当前颜色
		palette.currColorButton.setBackgroundColor(palette.currColor);
	}
}
