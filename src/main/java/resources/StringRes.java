package resources;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class StringRes {
    public static int dialogTitle = R.string.dialogTitle;
    public static int facebookNotInstalled = R.string.facebookNotInstalled;
    public static int photosNotInstalled = R.string.photosNotInstalled;
    public static int galleryGoNotInstalled = R.string.galleryGoNotInstalled;
    public static int fileChooserError = R.string.fileChooserError;
}
