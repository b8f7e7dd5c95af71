package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class Layouts {
    public static int popupDetails = R.layout.popup_details;
    public static int viewMessage = R.layout.view_message;
}
