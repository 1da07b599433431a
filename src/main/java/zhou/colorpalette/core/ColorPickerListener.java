/*
 * The callback that receives the pixel color under an accepted touch on the picker.
 */
package zhou.colorpalette.core;

/*****************************************************************
 * 定义接口 *
 *****************************************************************/
public interface ColorPickerListener {// 获取选定颜色的参数时的回调接口
	public void onColorPicked(int pickedColor);
}
