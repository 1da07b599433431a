/*
 * Dismisses the given dialog fragment on click without reporting any color to its callback.
 */
package zhou.colorpalette;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final ColorSelectDialogFragment fragment;
	CancelClickListener(ColorSelectDialogFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
