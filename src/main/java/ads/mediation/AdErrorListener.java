/*
 * Callback contract for receiving an AdError from ad code.
 */
package ads.mediation;

import adsdk.AdError;

public interface AdErrorListener {
    void onAdError(AdError adError);
}
