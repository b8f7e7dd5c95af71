/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

public final class gc0 {
    /**
     * True for null or "".
     */
    public static boolean d(String text) {
        return text == null || text.isEmpty();
    }
}
