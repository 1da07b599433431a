/*
 * Confirms the dialog: when a callback is set, it stores the palette's selection in the fragment
 * and reports it; it then dismisses in either case.
 */
package zhou.colorpalette;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final ColorSelectDialogFragment fragment;
	ConfirmClickListener(ColorSelectDialogFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.selectedColor = fragment.palette.getSelectColor();
			fragment.listener.onColorSelected(fragment.selectedColor);
		}
		fragment.dismiss();
	}
}
