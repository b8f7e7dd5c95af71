/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle extras = new Bundle();

    public Bundle toInternalRequest() {
        return new Bundle(extras);
    }
}
