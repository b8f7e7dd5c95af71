/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

import client.ErrorStatus;

/**
 * Maps a throwable to the SDK's error status: 1 invalid request, 2 network error, 0 internal
 * error.
 */
public final class O40 {
    public static ErrorStatus a(Throwable error) {
        if (error instanceof IllegalArgumentException) {
            return new ErrorStatus(1, "Invalid request");
        } else if (error instanceof IOException) {
            return new ErrorStatus(2, "Network error");
        }
        return new ErrorStatus(0, "Internal error");
    }
}
