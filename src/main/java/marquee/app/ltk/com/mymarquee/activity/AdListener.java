/*
 * Raises the full screen's adVisible flag when the ad service calls onAdReady; the code argument
 * is ignored and nothing is shown here.
 */
package marquee.app.ltk.com.mymarquee.activity;

import com.kyview.manager.AdBannerListener;

/**
 * Hears the ad service's report; onStart then shows the banner and the ad title.
 */
class AdListener implements AdBannerListener {

    final FullscreenActivity activity;

    AdListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady(String code) {
        activity.adVisible = true;
    }
}
