/*
 * Callbacks for native ad lifecycle events, each tagged with its MediationNativeAdapter; a loaded
 * ad can be reported as a NativeAd, as metadata with a version string, or as a NativeAdMapper.
 */
package ads.mediation;

import adformats.NativeAd;

import adsdk.AdError;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public interface NativeAdListener {
    void onAdClosed(MediationNativeAdapter adapter);
    void onAdOpened(MediationNativeAdapter adapter);
    void onAdMetadataLoaded(MediationNativeAdapter adapter, NativeAd ad, String version);
    void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);
    void onAdLoaded(MediationNativeAdapter adapter, NativeAd ad);
    void onAdClicked(MediationNativeAdapter adapter);
    void onAdMapperLoaded(MediationNativeAdapter adapter, NativeAdMapper mapper);
    void onAdLeftApplication(MediationNativeAdapter adapter);
}
