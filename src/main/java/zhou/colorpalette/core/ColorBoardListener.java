/*
 * The callback given the color stored for a clicked board cell.
 */
package zhou.colorpalette.core;

/*****************************************************************
 * 定义接口 *
 *****************************************************************/
public interface ColorBoardListener {

	public void onColorSelected(int color);
}
