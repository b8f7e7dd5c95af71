package graphics;

import androidx.core.graphics.ColorUtils;

public abstract class ColorAlphaUtils {
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
