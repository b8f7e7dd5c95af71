/*
 * Exposes the missing-image description string resource id as a static field.
 */
package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class Strings {
    public static int missingImageDescription = R.string.missingImageDescription;
}
