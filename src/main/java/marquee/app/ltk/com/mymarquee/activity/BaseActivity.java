/*
 * Base Activity: onCreate stores the screen itself in context for subclasses and their helpers,
 * and dpToPx converts dp using the current resources' display metrics.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * Base of the app's screens. context is the screen itself, set before the subclass's onCreate
 * goes on.
 */
public class BaseActivity extends Activity {
    protected Context context;

    /**
     * The result is truncated to an int. For example, 90 dp at density 2 gives 180 px.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate returns, so a subclass must call super.onCreate before it
        // reads context.
        context = this;
    }
}
