/*
 * Stand-in for the ad service's banner manager (the service is not served by any registry and is
 * not rebuilt here): it hands back one blank banner view per code and reports it ready at once,
 * with no network.
 */
package com.kyview.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class AdViewBannerManager {

    private static AdViewBannerManager instance;
    private final Map<String, View> banners = new HashMap<String, View>();

    public static AdViewBannerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewBannerManager();
        }
        return instance;
    }

    /**
     * The same view for a code while the screen that asked for it lives.
     */
    public View getAdViewLayout(Context context, String code) {
        View banner = banners.get(code);
        if (banner == null || banner.getContext() != context) {
            banner = new View(context);
            banner.setBackgroundColor(Color.DKGRAY);
            int height = (int) (50 * context.getResources().getDisplayMetrics().density);
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            banners.put(code, banner);
        }
        return banner;
    }

    public void requestAd(Context context, String code, AdBannerListener listener) {
        listener.onAdReady(code);
    }
}
