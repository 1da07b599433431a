/*
 * A TextView that claims to hold focus at all times.
 */
package marquee.app.ltk.com.mymarquee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Always true, so TextView logic that checks focus, such as a marquee ellipsize, behaves as if
     * the view held focus even when another view does.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
