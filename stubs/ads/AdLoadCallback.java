/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package ads;

import adsdk.AdError;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(AdError error) {
    }
}
