package res;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class StringRes {
    public static int permissions_granted = R.string.permissions_granted;
    public static int permissions_denied = R.string.permissions_denied;
    public static int permission_dialog_title = R.string.permission_dialog_title;
    public static int permission_dialog_message = R.string.permission_dialog_message;
    public static int contact_updated = R.string.contact_updated;
    public static int contact_update_error = R.string.contact_update_error;
    public static int msg_no_contacts = R.string.msg_no_contacts;
    public static int msg_permission_required = R.string.msg_permission_required;
    public static int native_ad_unit_id = R.string.native_ad_unit_id;
    public static int banner_ad_unit_id = R.string.banner_ad_unit_id;
    public static int defaultExtraMessage = R.string.defaultExtraMessage;
    public static int detailsTitle = R.string.detailsTitle;
    public static int detailsMessage = R.string.detailsMessage;
    public static int detailsAccept = R.string.detailsAccept;
    public static int detailsCancel = R.string.detailsCancel;
    public static int tutorialTitle1 = R.string.tutorialTitle1;
    public static int tutorialTitle2 = R.string.tutorialTitle2;
    public static int tutorialTitle3 = R.string.tutorialTitle3;
    public static int tutorialTitle4 = R.string.tutorialTitle4;
    public static int tutorialTitle5 = R.string.tutorialTitle5;
    public static int tutorialTitle6 = R.string.tutorialTitle6;
    public static int tutorialTitle7 = R.string.tutorialTitle7;
    public static int tutorialText1 = R.string.tutorialText1;
    public static int tutorialText2 = R.string.tutorialText2;
    public static int tutorialText3 = R.string.tutorialText3;
    public static int tutorialText4 = R.string.tutorialText4;
    public static int tutorialText5 = R.string.tutorialText5;
    public static int tutorialText6 = R.string.tutorialText6;
    public static int tutorialText7 = R.string.tutorialText7;
}
