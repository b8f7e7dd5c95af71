package res;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class DrawableRes {
    public static int dotSelected = R.drawable.dot_selected;
    public static int dotUnselected = R.drawable.dot_unselected;
    public static int tutorialImage1 = R.drawable.tutorial_image1;
    public static int tutorialImage2 = R.drawable.tutorial_image2;
    public static int tutorialImage3 = R.drawable.tutorial_image3;
    public static int tutorialImage4 = R.drawable.tutorial_image4;
    public static int tutorialImage5 = R.drawable.tutorial_image5;
    public static int tutorialImage6 = R.drawable.tutorial_image6;
    public static int tutorialImage7 = R.drawable.tutorial_image7;
}
