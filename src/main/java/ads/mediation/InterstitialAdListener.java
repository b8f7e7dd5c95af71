/*
 * Callbacks for interstitial ad lifecycle events, each naming its MediationInterstitialAdapter; a
 * load failure can arrive as an AdError or as a bare integer code.
 */
package ads.mediation;

import adsdk.AdError;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface InterstitialAdListener {
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);
    void onAdFailedToLoadWithCode(MediationInterstitialAdapter adapter, int errorCode);
    void onAdLoaded(MediationInterstitialAdapter adapter);
    void onAdOpened(MediationInterstitialAdapter adapter);
    void onAdClosed(MediationInterstitialAdapter adapter);

}
