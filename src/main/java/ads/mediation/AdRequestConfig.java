package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * The request values shared by the banner and native configurations.
 */
public class AdRequestConfig {
    private final Context context;
    private final String adUnitId;
    private final Bundle configExtras;
    private final Bundle networkExtras;
    private final boolean isTesting;
    private final Location location;
    private final int age;
    private final int gender;
    private final String adTag;
    private final String contentUrl;

    public AdRequestConfig(Context context, String adUnitId, Bundle configExtras, Bundle networkExtras, boolean isTesting, Location location, int age, int gender, String adTag, String contentUrl) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.configExtras = configExtras;
        this.networkExtras = networkExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.age = age;
        this.gender = gender;
        this.adTag = adTag;
        this.contentUrl = contentUrl;
    }
}
