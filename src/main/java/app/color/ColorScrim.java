package app.color;

import styles.StyleAttrs;
import graphics.ColorAlphaUtils;
import colormath.ColorUtils;
import theme.ThemeUtils;

import android.content.Context;
import android.graphics.Color;

/**
 * ColorScrim
 * <p>Blends a color with an overlay whose strength is derived from an elevation value.
 */
public class ColorScrim {

    private static final int OVERLAY_ALPHA = (int) Math.round(255 * 0.02);


    private final int  targetColor;
    private final   boolean         enabled;
    private final  int             baseColor;
    private final    int             overlayColor;
    private final   float           density;

    public ColorScrim(Context context) {
        this(
                    ThemeUtils.resolveBoolean(context, StyleAttrs.scrimEnabled, false),
                ColorUtils.resolveColor(context, StyleAttrs.scrimBaseColor, 0),
                ColorUtils.resolveColor(context, StyleAttrs.scrimOverlayColor, 0),
                ColorUtils.resolveColor(context, StyleAttrs.scrimTargetColor, 0),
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
        return ColorAlphaUtils.withAlpha(color, 255) == this.targetColor;
    }

    public float calculateAlphaFactor(float elevation) {
        if (density <= 0 || elevation <= 0) {
            return 0;
        }
        float dp = elevation / this.density;
        float elevationOverlayAlphaPercentage =
                (2 + (float) Math.log1p(dp) * 4.5f) / 100;
        return Math.min(elevationOverlayAlphaPercentage, 1);
    }

    public int blend(int backgroundColor, float elevation) {
        float alphaFactor = this.calculateAlphaFactor(elevation);

        int originalAlpha = Color.alpha(backgroundColor);
        // Compute the opaque version of the background/base color so we can overlay it later
        backgroundColor = ColorAlphaUtils.withAlpha(backgroundColor, 255);

        int result = ColorUtils.blend(backgroundColor, this.baseColor, alphaFactor);

        if (alphaFactor > 0 && this.overlayColor != Color.TRANSPARENT) {
            result =
                    ColorUtils.composite(
                            result, ColorAlphaUtils.withAlpha(this.overlayColor, OVERLAY_ALPHA));
        }

        return ColorAlphaUtils.withAlpha(result, originalAlpha);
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
