/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adconfig.AdConfig;
import adevents.AdsListener;

/**
 * No native ad is ever available; a load reports no fill, so the listener refreshes instead.
 */
public class NativeAdLoader {
    private final AdsListener listener;

    public NativeAdLoader(Context context, AdConfig adConfig, String adUnitId, AdsListener listener) {
        this.listener = listener;
    }

    public boolean isAvailable(Activity activity) {
        return false;
    }

    public void load() {
        listener.onRefresh();
    }
}
