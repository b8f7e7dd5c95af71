package styles;

import com.ralrafen.erick.app.changephotocontact.R;

/**
 * Static fields holding the resource ids of the four scrim theme attributes, for code that reads
 * them from a theme.
 */
public abstract class StyleAttrs {
    public static int scrimEnabled = R.attr.scrimEnabled;
    public static int scrimBaseColor = R.attr.scrimBaseColor;
    public static int scrimOverlayColor = R.attr.scrimOverlayColor;
    public static int scrimTargetColor = R.attr.scrimTargetColor;
}
