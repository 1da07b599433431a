package zhou.colorpalette;

/**
 * Values are set in static blocks, so they are not compile-time constants and cannot be switch
 * case labels.
 */
public final class DrawableIds {
	
	public static final int ic_color_lens;
	static{
		ic_color_lens = 2130837588;
	}
	public static final int ic_action_accept;
	static{
		ic_action_accept = 2130837587;
	}
	public static final int ic_launcher;
	static{
		ic_launcher = 2130837590;
	}
	public static final int btn;
	static{
		btn = 2130837580;
	}
	public static final int circle;
	static{
		circle = 2130837582;
	}
}
