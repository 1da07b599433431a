package zhou.colorpalette;

/**
 * The palette's view ids, pinned to these numbers in res/values/public.xml.
 */
public final class ViewIds {
	
	public static final int zhou_fragment_color = 2131493045;
	public static final int zhou_cancel_btn = 2131493046;
	public static final int zhou_confirm_btn = 2131493047;
	public static final int zhou_colorpalette = 2131493044;
}
