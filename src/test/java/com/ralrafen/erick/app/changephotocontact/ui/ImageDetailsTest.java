/*
 * Robolectric tests of the screen that opens when an image is shared with the app, and of how the
 * main screen reacts afterwards. Each test seeds a raw contact through TestApp, and storeContact
 * saves it through NavigationHelper so the details screen has a contact to show. share then
 * launches the screen with an ACTION_SEND intent. Results are read from the stored "update" value
 * and from started intents: accept, cancel and an unreadable image each leave a different code,
 * which the main screen consumes and clears to "". The global night-mode default is reset after
 * each test because one test changes it.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ralrafen.erick.app.changephotocontact.R;
import com.ralrafen.erick.app.changephotocontact.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import contacts.ContactItem;
import helpers.NavigationHelper;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailsTest {
    /**
     * Raw contact id of the seeded contact; storeContact narrows it to int, and the accept test
     * reads the saved photo back through it.
     */
    private long rawId;
    private Uri image;

    @Before
    public void setUp() throws Exception {
        TestApp.registerContacts();
        rawId = TestApp.addContact("Ana Gil", "912345678");
        TestApp.grantContacts();
        // A real 4x4 PNG in the cache dir makes the shared Uri decodable; the accept test
        // re-encodes this same file to get its expected bytes.
        File file = new File(TestApp.app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
    }

    @After
    public void tearDown() {
        // The default night mode is process-wide static state, and nightModeChangeIsFollowed
        // leaves it forced to NO, so without this reset later tests would start in that mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Stores the contact the way the share buttons do.
     */
    private void storeContact() {
        ContactItem item = new ContactItem();
        // The raw id is narrowed to int here, so ids above Integer.MAX_VALUE would not survive the
        // round trip.
        item.setRawContactId((int) rawId);
        item.setId("1");
        item.setName("Ana Gil");
        item.setNumber("912345678");
        new NavigationHelper().openContact(TestApp.app(), item);
    }

    private static ActivityController<ImageDetailsActivity> share(Uri stream) {
        // Only EXTRA_STREAM carries the image, and setup() runs the activity through resume, so
        // the popup already exists when this returns.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, stream);
        return Robolectric.buildActivity(ImageDetailsActivity.class, send).setup();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String update() {
        // Reads the result code that the details screen leaves under "update"; it returns "" once
        // the main screen has consumed the code.
        return new NavigationHelper().readValue(TestApp.app(), "update");
    }

    @Test
    public void sharedImageShowsPopupForStoredContact() {
        // The popup's extra line shows the message stored under this key in the "msg_en"
        // preferences; clearing them later makes the default extra message appear instead.
        TestApp.app().getSharedPreferences("msg_en", 0).edit().putString("preferentAppAcontact", "Hi!").commit();
        storeContact();
        ImageDetailsActivity details = share(image).get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.detailsTitle), text(popup, R.id.popupTitle));
        assertEquals(details.getString(R.string.detailsMessage), text(popup, R.id.popupDescription));
        // Name and number are joined by a newline in one text view.
        assertEquals("Ana Gil\n912345678", text(popup, R.id.popupDetail));
        assertEquals("Hi!", text(popup, R.id.popupExtra));
        assertEquals(details.getString(R.string.detailsAccept), text(popup, R.id.popupAccept));
        assertNotNull(((ImageView) popup.findViewById(R.id.popupImage)).getDrawable());
        assertTrue(popup.findViewById(R.id.popupContent).isShown());

        TestApp.app().getSharedPreferences("msg_en", 0).edit().clear().commit();
        // "photo.png" has no scheme or path that can be opened, so the popup hides its content
        // block and shows the missing-image description; the first activity is kept only to
        // resolve strings.
        share(Uri.parse("photo.png"));
        Dialog unreadable = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, unreadable.findViewById(R.id.popupContent).getVisibility());
        assertEquals(details.getString(R.string.missingImageDescription), text(unreadable, R.id.popupDescription));
        assertEquals(details.getString(R.string.defaultExtraMessage), text(unreadable, R.id.popupExtra));
    }

    @Test
    public void incompleteContactGoesBackToMainScreen() {
        // No contact was stored, so the screen finishes at once and starts the main screen instead
        // of showing a popup.
        ImageDetailsActivity details = share(image).get();
        assertTrue(details.isFinishing());
        assertEquals(MainAppActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptSavesPhotoAndMainScreenShowsResult() throws Exception {
        ActivityController<MainAppActivity> main = TestApp.launchController();
        TestApp.rows(main.get());
        storeContact();
        ImageDetailsActivity details = share(image).get();
        ShadowDialog.getLatestDialog().findViewById(R.id.popupAccept).performClick();

        assertEquals("1", update());
        Intent back = shadowOf(details).getNextStartedActivity();
        assertEquals(MainAppActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(details.isFinishing());
        // The expected bytes are the PNG decoded and re-encoded as JPEG at quality 100; the saved
        // display photo must match them byte for byte, so the format and quality used on accept
        // must stay the same.
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(image.getPath()).compress(Bitmap.CompressFormat.JPEG, 100, expected);
        // Builds raw_contacts/<rawId>/display_photo, the full-size photo stream of that raw
        // contact.
        Uri photo = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId),
                ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
        try (InputStream in = TestApp.app().getContentResolver().openInputStream(photo)) {
            assertArrayEquals(expected.toByteArray(), in.readAllBytes());
        }

        // Hands the intent that the details screen started to the already running main screen. It
        // then shows contact_updated and the panel with the contact name, and clears the stored
        // code.
        main.newIntent(back);
        TestApp.waitFor(() -> ContactListTest.shows(main.get(), R.string.contact_updated));
        View panel = main.get().findViewById(R.id.ll_contact_update);
        assertTrue(panel.isShown());
        assertEquals("Ana Gil", ((TextView) main.get().findViewById(R.id.tv_contact_name_update)).getText().toString());
        assertEquals("", update());
        // Each poll advances the main looper clock by 100 ms until the panel is GONE, so the panel
        // hides after a delay rather than at once.
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return panel.getVisibility() == View.GONE;
        });
    }

    @Test
    public void unreadableImageStoresErrorShownOnMainScreen() {
        ActivityController<MainAppActivity> main = TestApp.launchController();
        storeContact();
        // The file does not exist, so accept stores "3" instead of "1"; the main screen then gets
        // an empty intent, so the error it shows comes from the stored code, not from the intent.
        share(Uri.fromFile(new File("/missing.png")));
        ShadowDialog.getLatestDialog().findViewById(R.id.popupAccept).performClick();
        assertEquals("3", update());
        main.newIntent(new Intent());
        TestApp.waitFor(() -> ContactListTest.shows(main.get(), R.string.contact_update_error));
    }

    @Test
    public void cancelStoresCodeTwoAndMainScreenReloads() {
        ActivityController<MainAppActivity> main = TestApp.launchController();
        TestApp.rows(main.get());
        storeContact();
        ImageDetailsActivity details = share(image).get();
        ShadowDialog.getLatestDialog().findViewById(R.id.popupClose).performClick();
        assertEquals("2", update());
        assertTrue(details.isFinishing());

        // A second contact is added after the cancel so that the reload on the next intent shows
        // up as two rows.
        TestApp.addContact("Bea Ruiz", "933333333");
        main.newIntent(shadowOf(details).getNextStartedActivity());
        TestApp.waitFor(() -> TestApp.list(main.get()).getAdapter().getItemCount() == 2);
        assertEquals("", update());
    }

    @Test
    public void rowTapWritesEmptyPhotoAndReloads() {
        // Both contacts get a non-empty photo row. The tap on the second row must write an empty
        // blob into that row, and the query at 197 shows the row remains after the tap. A third
        // contact added after launch makes the reload visible as three rows.
        TestApp.addData(rawId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, null, new byte[]{1});
        long bea = TestApp.addContact("Bea Ruiz", "933333333");
        long photoRow = TestApp.addData(bea, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, null, new byte[]{1, 2, 3});
        MainAppActivity main = TestApp.launch();
        TestApp.rows(main);
        TestApp.addContact("Carlos", "944444444");
        TestApp.list(main).getChildAt(1).performClick();

        TestApp.waitFor(() -> TestApp.list(main).getAdapter().getItemCount() == 3);
        try (Cursor cursor = TestApp.app().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, "_id = ?", new String[]{String.valueOf(photoRow)}, null)) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getBlob(0).length);
        }
        assertEquals("", update());
    }

    @Test
    public void nightModeChangeIsFollowed() {
        storeContact();
        ActivityController<ImageDetailsActivity> details = share(image);
        Configuration night = new Configuration(details.get().getResources().getConfiguration());
        // The night bit is combined with the normal UI type; each configuration change must be
        // mapped onto the AppCompat default night mode, YES then NO.
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        details.configurationChange(night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO;
        details.configurationChange(night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void everyResumeOfTheListRequestsContactsSync() {
        // The account is made syncable for the contacts authority so that ShadowContentResolver
        // counts sync requests for it: one after launch, and one more after pause and resume.
        Account account = new Account("ana@example.com", "com.example");
        shadowOf(AccountManager.get(TestApp.app())).addAccount(account);
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
        ActivityController<MainAppActivity> main = TestApp.launchController();
        assertEquals(1, ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests);
        main.pause().resume();
        assertEquals(2, ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests);
    }
}
