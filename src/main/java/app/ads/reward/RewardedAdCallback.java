/*
 * Abstract callback type for rewarded ad loads, adding nothing to AdLoadCallback.
 */
package app.ads.reward;

import ads.AdLoadCallback;

public abstract class RewardedAdCallback extends AdLoadCallback {
}
