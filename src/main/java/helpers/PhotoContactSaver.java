package helpers;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralrafen.erick.app.changephotocontact.ui.ImageDetailsActivity;

import java.io.ByteArrayOutputStream;

import contacts.ContactsHelper;
import host.ContactListView;
import model.ContactImageInfo;

public class PhotoContactSaver {

    /**
     * Writes the picked image as the display photo of the contact's raw contact. On success the
     * activity's onExit stores code 1; an image that can't be read or written stores code 3.
     */
    public void save(ImageDetailsActivity activity, Application application, ContactImageInfo contactInfo) {
        ContactsHelper contactsHelper = new ContactsHelper();
        try {
            Bitmap bitmap = contactsHelper.loadBitmapFromUri(activity, contactInfo.getUri());
            if (bitmap != null) {
                ByteArrayOutputStream photo = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, photo);
                contactsHelper.writeDisplayPhoto(application, Long.parseLong(contactInfo.getId()), photo.toByteArray());
                activity.onExit();
                return;
            }
        } catch (RuntimeException e) {
            Log.e("PhotoContactSaver", String.valueOf(e.getMessage()));
        }
        new NavigationHelper().navigate(activity, 3);
        activity.goToMainAndFinish();
    }

    /**
     * A row tap: there is no image, so the raw contact's photo row gets an empty photo, code 4 is
     * stored and the list re-checks it.
     */
    public void save(Application application, String rawContactId, ContactListView listener) {
        new ContactsHelper().updatePhotoBatch(application, rawContactId, null);
        new NavigationHelper().navigate(application, 4);
        listener.onRetry();
    }
}
