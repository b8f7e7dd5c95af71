package colormath;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public abstract class ColorUtils {
    public static int resolveColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    /**
     * Lays overlayColor over backgroundColor at the given strength (0 to 1).
     */
    public static int blend(int backgroundColor, int overlayColor, float alpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, alpha);
    }

    /**
     * Composites foreground, with its own alpha, over background.
     */
    public static int composite(int background, int foreground) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
