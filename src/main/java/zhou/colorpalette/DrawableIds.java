package zhou.colorpalette;

/**
 * The palette's drawable ids, pinned to these numbers in res/values/public.xml.
 */
public final class DrawableIds {
	
	public static final int ic_color_lens = 2130837588;
	public static final int ic_action_accept = 2130837587;
	public static final int ic_launcher = 2130837590;
	public static final int btn = 2130837580;
	public static final int circle = 2130837582;
}
