/*
 * Stand-in for the ad SDK, which no registry serves: no ad is ever available or shown.
 */
package ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle extras = new Bundle();

    public Bundle toInternalRequest() {
        return new Bundle(extras);
    }
}
