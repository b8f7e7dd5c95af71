/*
 * Request configuration for banner ads: it passes the common request fields to AdRequestConfig and
 * keeps a BannerSettings beside them.
 */
package ads.mediation;

import adsdk.BannerSettings;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class BannerAdConfig extends AdRequestConfig {
    private final BannerSettings config;

    /**
     * Here config comes before contentUrl, which is the reverse of NativeAdConfig.
     */
    public BannerAdConfig(Context context, String adUnitId, Bundle configExtras, Bundle networkExtras,boolean isTesting, Location location,int age,int gender,String adTag,BannerSettings config,String contentUrl) {
        super(context, adUnitId, configExtras, networkExtras,isTesting,location,age,gender,adTag,contentUrl);
        this.config=config;
    }

}
