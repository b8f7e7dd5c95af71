package app.ads;

import android.content.Context;

/**
 * Records that the ad layer was set up in this process.
 */
public final class AdsInitHelper {
    private static volatile boolean initialized;

    private AdsInitHelper() {
    }

    static void handle(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
