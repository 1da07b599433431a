package zhou.colorpalette;

/**
 * Set in static blocks, so these are not compile-time constants.
 */
public final class LayoutIds {
	
	public static final int zhou_fragment_color;
	static{
		zhou_fragment_color = 2130968640;
	}
	public static final int zhou_activity_color;
	static{
		zhou_activity_color = 2130968639;
	}
}
