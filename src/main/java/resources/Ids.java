package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class Ids {
    public static int popupTitle = R.id.popupTitle;
    public static int popupDescription = R.id.popupDescription;
    public static int popupDetail = R.id.popupDetail;
    public static int popupExtra = R.id.popupExtra;
    public static int popupImage = R.id.popupImage;
    public static int popupContent = R.id.popupContent;
    public static int popupAccept = R.id.popupAccept;
    public static int popupCancel = R.id.popupCancel;
    public static int popupClose = R.id.popupClose;
    public static int popupCard = R.id.popupCard;
    public static int messageContainer = R.id.messageContainer;
    public static int messageCard = R.id.messageCard;
    public static int messageText = R.id.messageText;
}
