package presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.Vector;

import contacts.ContactItem;
import contacts.ContactsHelper;
import contacts.ContactsView;
import helpers.ViewUtils;
import permissions.PermissionListener;

/**
 * Loads the contacts for the view: reads them off the main thread and hands them over on it, or
 * asks for the permissions first.
 */
public class ContactPresenter {
    private static final String[] CONTACT_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * The contacts permissions and the one that reads the picked image (READ_MEDIA_IMAGES from
     * Android 13, which denies READ_EXTERNAL_STORAGE by itself); the result handler counts these
     * three.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};

    private final ContactsView view;
    private final Activity activity;
    private final PermissionListener permissionListener;

    public ContactPresenter(ContactsView view, Activity activity, PermissionListener permissionListener) {
        this.view = view;
        this.activity = activity;
        this.permissionListener = permissionListener;
    }

    public void loadContacts(Context context, String filter) {
        if (!ViewUtils.hasPermissions(context, CONTACT_PERMISSIONS)) {
            view.showContacts(new Vector<ContactItem>());
            permissionListener.requestPermissions(REQUESTED_PERMISSIONS, 0);
            return;
        }
        new Thread(() -> {
            Vector<ContactItem> contacts = new ContactsHelper().searchContacts(context, filter, -1);
            activity.runOnUiThread(() -> view.showContacts(contacts));
        }).start();
    }
}
