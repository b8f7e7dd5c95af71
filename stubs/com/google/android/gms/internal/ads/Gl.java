/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's error reporter: a(e, where) logs the exception under the tag "Gl".
 */
public final class Gl {
    private Gl() {
    }

    public static Gl c(Context context) {
        return new Gl();
    }

    public void a(Throwable error, String where) {
        Log.e("Gl", where, error);
    }
}
