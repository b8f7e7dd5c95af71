/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The SDK's background executor: y0 runs the runnable on it and returns its future.
 */
public final class vp {
    public static final vp a = new vp(Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ads-worker");
        thread.setDaemon(true);
        return thread;
    }));

    private final Executor executor;

    private vp(Executor executor) {
        this.executor = executor;
    }

    public Nf0 y0(Runnable runnable) {
        Nf0 future = new Nf0(runnable);
        executor.execute(future);
        return future;
    }
}
