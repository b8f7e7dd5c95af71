/*
 * Stand-in for the ad SDK, which no registry serves: no ad is ever available or shown.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
