package zhou.colorpalette;

/**
 * Assigned in static initializers, so callers read each field at run time instead of inlining the
 * number.
 */
public final class ViewIds {
	
	public static final int zhou_fragment_color;
	static{
		zhou_fragment_color = 2131493045;
	}
	public static final int zhou_cancel_btn;
	static{
		zhou_cancel_btn = 2131493046;
	}
	public static final int zhou_confirm_btn;
	static{
		zhou_confirm_btn = 2131493047;
	}
	public static final int zhou_colorpalette;
	static{
		zhou_colorpalette = 2131493044;
	}
}
