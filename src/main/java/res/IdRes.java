package res;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class IdRes {
    public static int et_search = R.id.et_search;
    public static int swipe_container = R.id.swipe_container;
    public static int content_error = R.id.content_error;
    public static int content_list = R.id.content_list;
    public static int tv_msg_error = R.id.tv_msg_error;
    public static int bt_refresh = R.id.bt_refresh;
    public static int rv_contact = R.id.rv_contact;
    public static int ll_contact_update = R.id.ll_contact_update;
    public static int tv_contact_name_update = R.id.tv_contact_name_update;
    public static int tv_contact_number_update = R.id.tv_contact_number_update;
    public static int ll_ads = R.id.ll_ads;
    public static int popupDetails = R.id.popupDetails;
    public static int skipButton = R.id.skipButton;
    public static int dot1 = R.id.dot1;
    public static int dot2 = R.id.dot2;
    public static int dot3 = R.id.dot3;
    public static int dot4 = R.id.dot4;
    public static int dot5 = R.id.dot5;
    public static int dot6 = R.id.dot6;
    public static int dot7 = R.id.dot7;
    public static int rootLayout = R.id.rootLayout;
    public static int viewPager = R.id.viewPager;
    public static int tutorialTitle = R.id.tutorialTitle;
    public static int tutorialText = R.id.tutorialText;
    public static int tutorialImage = R.id.tutorialImage;
}
