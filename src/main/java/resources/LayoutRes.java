package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class LayoutRes {
    public static int messageDialog = R.layout.message_dialog;
}
