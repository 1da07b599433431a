/*
 * Static catalogs of the choices the LED screen offers: text colors, symbols with matching
 * drawable icons, font labels, typefaces, scroll directions and display effects. The static
 * initializer fills every list except typefaces once, when the class loads. typefaces stays empty
 * until loadTypefaces is called with a Context, because asset fonts need that Context's
 * AssetManager.
 */
package marquee.app.ltk.com.mymarquee.config;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import marquee.app.ltk.com.mymarquee.R;

public class LedConfig {

    /**
     * Each entry is a color int literal, twelve in all.
     */
    public static List<Integer> colors = new ArrayList<Integer>();//led文字颜色集合
    /**
     * Holds seven entries, the same count as icons.
     */
    public static List<String> symbols = new ArrayList<String>();//led符号集合
    public static List<Integer> icons = new ArrayList<Integer>();//led图标集合
    /**
     * Holds five labels, while loadTypefaces adds four typefaces, so the last label has no
     * typeface at its index.
     */
    public static List<String> fontNames = new ArrayList<String>();//led字体集合
    public static List<Typeface> typefaces = new ArrayList<Typeface>();//led字体文集合
    public static List<String> directions = new ArrayList<String>();//led滚动方向集合
    public static List<String> effects = new ArrayList<String>();//led显示效果集合

    static {
        colors.add(0xff99ffff);
        colors.add(0xff6495ed);
        colors.add(0xff33ff33);
        colors.add(0xffccff00);
        colors.add(0xff9066ff);
        colors.add(0xffffff00);
        colors.add(0xffff3300);
        colors.add(0xff990099);
        colors.add(0xffee00ee);
        colors.add(0xff99ff33);
        colors.add(0xffFFFFFF);
        colors.add(0xff9999cc);

        symbols.add("\u2665");
        symbols.add("\u2660");
        symbols.add("\u2663");
        symbols.add("\u2666");
        symbols.add("\u25A0");
        symbols.add("\u25CF");
        symbols.add("\u65E0");

        icons.add(R.drawable.m1);
        icons.add(R.drawable.m2);
        icons.add(R.drawable.m3);
        icons.add(R.drawable.m4);
        icons.add(R.drawable.m5);
        icons.add(R.drawable.m6);
        icons.add(R.drawable.m0);

        fontNames.add("默认");
        fontNames.add("行楷");
        fontNames.add("少女");
        fontNames.add("流行");
        fontNames.add("更多");

        directions.add("左");
        directions.add("右");

        effects.add("移动");
        effects.add("闪烁");
        effects.add("动+闪");
    }

    /**
     * Appends rather than replaces, so each call adds four more entries. Index 0 is the system
     * default and 1 to 3 are files under assets/font. createFromAsset throws if one of those files
     * is missing.
     */
    public static void loadTypefaces(Context context) {
        typefaces.add(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        typefaces.add(Typeface.createFromAsset(context.getAssets(), "font/xingkai.ttf"));
        typefaces.add(Typeface.createFromAsset(context.getAssets(), "font/shaonv.ttf"));
        typefaces.add(Typeface.createFromAsset(context.getAssets(), "font/liuxing.ttf"));
    }
}
