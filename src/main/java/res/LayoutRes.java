package res;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class LayoutRes {
    public static int fragment_list_contact = R.layout.fragment_list_contact;
    public static int dialog_message = R.layout.dialog_message;
    public static int guideApps = R.layout.guide_apps;
    public static int imageDetails = R.layout.image_details;
    public static int tutorial = R.layout.tutorial;
    public static int tutorialSection = R.layout.tutorial_section;
}
