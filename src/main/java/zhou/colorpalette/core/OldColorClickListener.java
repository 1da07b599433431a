/*
 * Resets the palette's current color to its last color and repaints the current-color button; the
 * alpha, red, green and blue fields are not touched.
 */
package zhou.colorpalette.core;

import android.view.View;

/* oldColorButton点击事件 */
class OldColorClickListener implements View.OnClickListener {
	final ColorPalette palette;
	
	OldColorClickListener(ColorPalette palette){
		this.palette = palette;
	}

	@Override
	public void onClick(View view) {
		palette.currColor = palette.lastColor;// 当前颜色已经改变
		// 当前颜色按钮变成当前颜色
		palette.currColorButton.setBackgroundColor(palette.currColor);
	}
}
