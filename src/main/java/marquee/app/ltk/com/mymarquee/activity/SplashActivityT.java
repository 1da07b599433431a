/*
 * Sets no layout. onCreate starts FullscreenActivity with the context that BaseActivity.onCreate
 * set, then finishes, so back from the full screen does not return here.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher. Opens the full screen and closes itself.
 */
public class SplashActivityT extends BaseActivity {
    /**
     * Banner codes for the ad service; FullscreenActivity loads the first.
     */
    static String[] adCodes = {"marquee_banner"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(context, FullscreenActivity.class));
        finish();
    }
}
