/*
 * Pairs an AdSettings with a Bundle of extras, both fixed at construction.
 */
package ads.mediation;

import adsdk.AdSettings;

import android.os.Bundle;

public class MediationAdConfig {
    private final AdSettings config;
    private final Bundle extras;


    public MediationAdConfig(AdSettings config, Bundle extras) {
        this.config = config;
        this.extras = extras;
    }
}
