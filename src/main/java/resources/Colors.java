package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class Colors {
    public static int popupCardBackground = R.color.popupCardBackground;
}
