/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
