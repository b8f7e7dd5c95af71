/*
 * Stand-in for the ad SDK, which no registry serves: no ad is ever available or shown.
 */
package ads;

import adsdk.AdError;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(AdError error) {
    }
}
