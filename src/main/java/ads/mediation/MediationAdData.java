/*
 * Extends the request-level MediationConfig with per-ad click flags, custom assets, media content
 * and AdChoices info.
 */
package ads.mediation;

import adcontent.MediaContent;

import adformats.AdChoicesInfo;

import java.util.Map;

public interface MediationAdData extends MediationConfig {
    boolean isDirectClick();
    boolean isCustomClickable();
    Map getCustomAssets();
    MediaContent getMediaContent();
    AdChoicesInfo getAdChoicesInfo();
}
