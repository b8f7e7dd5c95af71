/*
 * Static fields holding the popup dialog and popup animation style resource ids.
 */
package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class Styles {
    public static int popupDialog = R.style.PopupDialog;
    public static int popupAnimation = R.style.PopupAnimation;
}
