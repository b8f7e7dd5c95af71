package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class IdRes {
    public static int titleText = R.id.titleText;
    public static int messageText = R.id.messageText;
    public static int okButton = R.id.okButton;
    public static int closeButton = R.id.closeButton;
    public static int actionButton = R.id.actionButton;
}
