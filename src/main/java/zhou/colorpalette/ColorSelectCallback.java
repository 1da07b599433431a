/*
 * The callback that is told the color confirmed in the color selection dialog.
 */
package zhou.colorpalette;

public interface ColorSelectCallback {

	public void onColorSelected(int color);
}
