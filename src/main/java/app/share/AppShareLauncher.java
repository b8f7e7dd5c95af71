/*
 * Routes a share request for a contact to one of four targets, chosen by a string label: Facebook,
 * Google Photos, Gallery Go, or the system image picker. handleShare matches the label against the
 * AppType labels. Each target then checks that its app is installed, logs the contact and opens it
 * through shareContact, and finally launches the app. A missing app or a picker failure shows a
 * MessageDialog; other launch errors are only logged.
 */
package app.share;

import helpers.EventTracker;
import helpers.NavigationHelper;
import helpers.ViewUtils;

import app.utils.PackageUtils;

import contacts.ContactItem;

import com.ralrafen.erick.app.changephotocontact.ui.MainAppActivity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import resources.LayoutRes;
import resources.StringRes;

/**
 * Opens Facebook, Google Photos, Gallery Go or the default file chooser for a contact.
 */
public final class AppShareLauncher {

    /**
     * Enum defining supported share app types
     */
    public enum AppType {
        /**
         * Each label is the exact string that handleShare compares promptType against; for
         * example, "appGalleryGo" routes to openGalleryGo.
         */
        AppFacebook("appFacebook"),
        AppPhotoGoogle("appPhotoGoogle"),
        AppGalleryGo("appGalleryGo"),
        AppFileDefault("appFileDefault");

        private final String label;

        AppType(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }

        /**
         * This entries list is built once from values() when the enum class initializes.
         */
        private static final EnumEntries<AppType> entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * The context serves package checks, string lookups and the Facebook view intents; the
     * activity serves dialogs and startActivityForResult.
     */
    private Context appContext;
    private Activity hostActivity;

    public AppShareLauncher(Context context, Activity activity) {
        // Both arguments fail fast when null, and the given name appears in the error.
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(activity, "act");
        this.appContext = context;
        this.hostActivity = activity;
    }

    public void handleShare(String promptType, ContactItem contactItem) {
        Intrinsics.checkNotNull(promptType, "type");
        Intrinsics.checkNotNull(contactItem, "contact");

        // Only exact, case-sensitive matches dispatch; any other label, such as "AppFacebook",
        // does nothing.
        if (Intrinsics.areEqual(promptType, AppType.AppFacebook.getLabel())) {
            openFacebook(contactItem);
        } else if (Intrinsics.areEqual(promptType, AppType.AppPhotoGoogle.getLabel())) {
            openGooglePhotos(contactItem);
        } else if (Intrinsics.areEqual(promptType, AppType.AppGalleryGo.getLabel())) {
            openGalleryGo(contactItem);
        } else if (Intrinsics.areEqual(promptType, AppType.AppFileDefault.getLabel())) {
            openFileChooser(contactItem);
        }
    }

    /**
     * Opens Google Photos for the contact if installed
     */
    private void openGooglePhotos(ContactItem contact) {
        String packageName = "com.google.android.apps.photos";
        // If the app is absent, nothing is logged or launched, and only the not-installed dialog
        // appears.
        if (PackageUtils.isAppInstalled(appContext, packageName)) {
            try {
                ViewUtils.prepareLaunch(hostActivity);
                // The contact is logged and opened before the photos app launches, so both still
                // happen if the launch then throws; that exception is only logged.
                shareContact(contact);
                PackageUtils.openAppOrStore(appContext, packageName, "");
            } catch (Exception e) {
                Log.e("error click", String.valueOf(e.getMessage()));
            }
        } else {
            MessageDialog.showMessage(hostActivity,
                    appContext.getString(StringRes.dialogTitle),
                    LayoutRes.messageDialog,
                    appContext.getString(StringRes.photosNotInstalled));
        }
    }

    /**
     * Opens Facebook for the contact if installed
     */
    private void openFacebook(ContactItem contact) {
        String packageName = "com.facebook.katana";
        if (PackageUtils.isAppInstalled(appContext, packageName)) {
            try {
                ViewUtils.prepareLaunch(hostActivity);
                shareContact(contact);
                try {
                    appContext.getPackageManager().getPackageInfo(packageName, 0);
                    Uri uri = Uri.parse("fb://search");
                    appContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (PackageManager.NameNotFoundException e) {
                    appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com")));
                }
            } catch (Exception e) {
                // Other failures, such as no activity handling the view intent, are logged and not
                // shown to the user.
                Log.e("error click", String.valueOf(e.getMessage()));
            }
        } else {
            MessageDialog.showMessage(hostActivity,
                    appContext.getString(StringRes.dialogTitle),
                    LayoutRes.messageDialog,
                    appContext.getString(StringRes.facebookNotInstalled));
        }
    }

    /**
     * Opens the default file chooser for images
     */
    private void openFileChooser(ContactItem contact) {
        try {
            ViewUtils.prepareLaunch(hostActivity);
            shareContact(contact);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            // The picked image comes back to the host activity's result callback.
            hostActivity.startActivityForResult(intent, MainAppActivity.REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            // Any failure here, including no app able to handle the picker, shows the file-chooser
            // error dialog instead of writing a log entry.
            MessageDialog.showMessage(hostActivity,
                    appContext.getString(StringRes.dialogTitle),
                    LayoutRes.messageDialog,
                    appContext.getString(StringRes.fileChooserError));
        }
    }

    /**
     * Opens Google Photos Go for the contact if installed
     */
    private void openGalleryGo(ContactItem contact) {
        String packageName = "com.google.android.apps.photosgo";
        if (PackageUtils.isAppInstalled(appContext, packageName)) {
            try {
                ViewUtils.prepareLaunch(hostActivity);
                shareContact(contact);
                PackageUtils.openAppOrStore(appContext, packageName, "");
            } catch (Exception e) {
                Log.e("error click", String.valueOf(e.getMessage()));
            }
        } else {
            MessageDialog.showMessage(hostActivity,
                    appContext.getString(StringRes.dialogTitle),
                    LayoutRes.messageDialog,
                    appContext.getString(StringRes.galleryGoNotInstalled));
        }
    }

    /**
     * Logs an event for the contact and passes it to NavigationHelper
     */
    private void shareContact(ContactItem contact) {
        // The event is logged before NavigationHelper opens the contact; because the name goes
        // through toString, getName must not return null.
        ViewUtils.prepareLaunch(hostActivity);
        new EventTracker().logEvent(hostActivity, contact.getName().toString());
        new NavigationHelper().openContact(appContext, contact);
    }
}
