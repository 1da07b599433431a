/*
 * A dialog fragment that hosts the palette. The caller sets selectedColor and listener before it
 * is shown, because onCreateView reads them. onCreateView inflates the layout without a title,
 * seeds the palette's last and current color from selectedColor, and wires the two buttons. Cancel
 * only dismisses. Confirm copies the palette's selection into selectedColor, passes it to the
 * listener if one is set, then dismisses.
 */
package zhou.colorpalette;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import zhou.colorpalette.core.ColorPalette;

public class ColorSelectDialogFragment extends DialogFragment {

	private Button cancelButton;
	private Button confirmButton;

	public int selectedColor;
	public ColorSelectCallback listener;
	ColorPalette palette;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, so this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout contentView = (LinearLayout) inflater.inflate(LayoutIds.zhou_fragment_color, container, false);
		// 初始化palette
		palette = contentView.findViewById(ViewIds.zhou_fragment_color);
		palette.setLastColor(selectedColor);
		palette.setCurrColor(selectedColor);

		// 取消按钮
		cancelButton = contentView.findViewById(ViewIds.zhou_cancel_btn);
		// 确定按钮
		confirmButton = contentView.findViewById(ViewIds.zhou_confirm_btn);
		// 设置监听器
		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
        return contentView;
	}
}
