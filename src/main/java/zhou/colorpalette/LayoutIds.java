package zhou.colorpalette;

/**
 * The palette's layout ids, pinned to these numbers in res/values/public.xml.
 */
public final class LayoutIds {
	
	public static final int zhou_fragment_color = 2130968640;
	public static final int zhou_activity_color = 2130968639;
}
