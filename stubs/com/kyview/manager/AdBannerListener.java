/*
 * Stand-in for the ad service's banner listener (the service is not served by any registry and
 * is not rebuilt here): the app hears through it that a banner is ready.
 */
package com.kyview.manager;

public interface AdBannerListener {

    void onAdReady(String code);
}
