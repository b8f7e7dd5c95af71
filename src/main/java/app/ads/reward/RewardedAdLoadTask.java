/*
 * Holds the context, ad unit id, request and callback for one rewarded ad load, so the load can
 * run later as a Runnable.
 */
package app.ads.reward;

import ads.AdRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Gl;
import com.google.android.gms.internal.ads.jn;

public final class RewardedAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final RewardedAdCallback callback;

    public RewardedAdLoadTask(Context context, String adUnitId, AdRequest adRequest,
                              RewardedAdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // Each run converts the request to its internal form and passes it with the callback
            // to d of a new jn built from the context and ad unit id.
            new jn(this.context, this.adUnitId).d(this.adRequest.toInternalRequest(), this.callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException is not rethrown but passed on with the label
            // RewardedAd.load.
            Gl.c(this.context).a(e, "RewardedAd.load");
        }
    }
}
