/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.FutureTask;

/**
 * The future of a runnable that vp runs.
 */
public class Nf0 extends FutureTask<Object> {
    public Nf0(Runnable runnable) {
        super(runnable, null);
    }
}
