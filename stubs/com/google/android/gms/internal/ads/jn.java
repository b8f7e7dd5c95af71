/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import ads.AdLoadCallback;
import adsdk.AdError;

/**
 * The rewarded ad loader: without an ad unit id it throws IllegalStateException, else every load
 * reports no fill (code 3).
 */
public final class jn {
    private final String adUnitId;

    public jn(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d(Bundle request, AdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set");
        }
        callback.onAdFailedToLoad(new AdError(3, "No fill"));
    }
}
