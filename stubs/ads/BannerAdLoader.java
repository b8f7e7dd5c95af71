/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * No banner is ever served: the banner area is left empty.
 */
public class BannerAdLoader {
    public BannerAdLoader(Context context, LinearLayout container, String adUnitId) {
        container.removeAllViews();
    }
}
