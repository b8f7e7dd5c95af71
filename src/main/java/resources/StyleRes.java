/*
 * Exposes the dialog theme style resource id through a static field.
 */
package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class StyleRes {
    public static int dialogTheme = R.style.DialogTheme;
}
