/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

/**
 * The SDK's start-up entry: i() marks it started.
 */
public final class gp {
    private static volatile boolean started;

    public static void i() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
