/*
 * Tints a background color by elevation when the scrim is enabled and the color, with its alpha
 * ignored, equals the target color. The base color is layered over it at a strength that grows
 * logarithmically with elevation in dp, then a faint overlay color goes on top, and the original
 * alpha is put back. The context constructor reads the switch and the three colors from theme
 * attributes, defaulting to false and transparent.
 */
package app.color;

import styles.StyleAttrs;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * ColorScrim
 * <p>Blends a color with an overlay whose strength is derived from an elevation value.
 */
public class ColorScrim {

    /**
     * 255 * 0.02 = 5.1, rounded to 5.
     */
    private static final int OVERLAY_ALPHA = (int) Math.round(255 * 0.02);


    private final int  targetColor;
    private final   boolean         enabled;
    private final  int             baseColor;
    private final    int             overlayColor;
    private final   float           density;

    public ColorScrim(Context context) {
        this(
                    MaterialAttributes.resolveBoolean(context, StyleAttrs.scrimEnabled, false),
                MaterialColors.getColor(context, StyleAttrs.scrimBaseColor, Color.TRANSPARENT),
                MaterialColors.getColor(context, StyleAttrs.scrimOverlayColor, Color.TRANSPARENT),
                MaterialColors.getColor(context, StyleAttrs.scrimTargetColor, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density);
    }

    public ColorScrim(boolean enabled,
                         int baseColor, int overlayColor, int targetColor, float density) {
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.overlayColor = overlayColor;
        this.targetColor = targetColor;
        this.density = density;
    }

    private boolean isTargetColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == this.targetColor;
    }

    /**
     * Example with density 2 and elevation 8: dp = 4, log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2
     * gives 9.24 percent, so the result is 0.0924.
     */
    public float calculateAlphaFactor(float elevation) {
        // A zero or negative density, or no elevation, means no tint at all.
        if (density <= 0 || elevation <= 0) {
            return 0;
        }
        float dp = elevation / this.density;
        float elevationOverlayAlphaPercentage =
                (2 + (float) Math.log1p(dp) * 4.5f) / 100;
        // The cap is reached only once log1p(dp) nears 21.8, so only at very large elevations.
        return Math.min(elevationOverlayAlphaPercentage, 1);
    }

    public int blend(int backgroundColor, float elevation) {
        float alphaFactor = this.calculateAlphaFactor(elevation);

        int originalAlpha = Color.alpha(backgroundColor);
        // Compute the opaque version of the background/base color so we can overlay it later
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);

        int result = MaterialColors.layer(backgroundColor, this.baseColor, alphaFactor);

        // Skipped when there is no elevation or the overlay color is transparent.
        if (alphaFactor > 0 && this.overlayColor != Color.TRANSPARENT) {
            result =
                    MaterialColors.layer(
                            result, ColorUtils.setAlphaComponent(this.overlayColor, OVERLAY_ALPHA));
        }

        // Puts back the alpha that was read before the color was forced opaque.
        return ColorUtils.setAlphaComponent(result, originalAlpha);
    }

    public int applyScrim(int backgroundColor, float elevation) {
        if (this.enabled && this.isTargetColor(backgroundColor)) {
            backgroundColor = blend(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
