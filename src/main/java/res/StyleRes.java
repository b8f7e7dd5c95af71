package res;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class StyleRes {
    public static int splash = R.color.splash;
    public static int snackbar_info = R.color.snackbar_info;
    public static int snackbar_success = R.color.snackbar_success;
    public static int refresh_primary = R.color.refresh_primary;
    public static int refresh_secondary = R.color.refresh_secondary;
}
