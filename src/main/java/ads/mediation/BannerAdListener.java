/*
 * Callbacks for banner ad lifecycle events, each naming the MediationBannerAdapter that raised it;
 * load failures carry an AdError.
 */
package ads.mediation;

import adsdk.AdError;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerAdListener {
    void onAdLoaded(MediationBannerAdapter adapter);
    void onAdClicked(MediationBannerAdapter adapter);
    void onAdOpened(MediationBannerAdapter adapter);
    void onAdClosed(MediationBannerAdapter adapter);
    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);
    void onAppEvent(MediationBannerAdapter adapter, String name, String info);

}
