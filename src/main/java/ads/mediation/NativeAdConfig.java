/*
 * Request configuration for native ads: it forwards the shared request fields to AdRequestConfig
 * and stores one extra value of type Me.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.Me;

public class NativeAdConfig extends AdRequestConfig{

    private final Me config;

    /**
     * Unlike BannerAdConfig, contentUrl comes before the extra config argument, so positional
     * calls differ between the two.
     */
    public NativeAdConfig(Context context, String adUnitId, Bundle configExtras, Bundle networkExtras, boolean isTesting, Location location, int age, int gender, String adTag, String contentUrl,Me config) {
        super(context, adUnitId, configExtras, networkExtras, isTesting, location, age, gender, adTag,contentUrl);
        this.config = config;
    }

}
