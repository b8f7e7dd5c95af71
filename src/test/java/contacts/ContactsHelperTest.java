/*
 * Tests ContactsHelper against contacts seeded through TestApp: which numbers searchContacts keeps
 * and in what order, how it drops repeats, name filtering, cursor closing, photo updates and
 * dialling. search flattens each result into "name number", so the assertions also check name
 * whitespace, with "Bea   Ruiz " coming back as "Bea Ruiz". Numbers come back as stored, spaces
 * and prefixes included.
 */
package contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import com.ralrafen.erick.app.changephotocontact.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contactsprovider.ContactsProviderStandIn;

@RunWith(RobolectricTestRunner.class)
public class ContactsHelperTest {
    @Before
    public void setUp() {
        TestApp.registerContacts();
    }

    private static List<String> search(String filter) {
        List<String> rows = new ArrayList<>();
        for (ContactItem item : new ContactsHelper().searchContacts(TestApp.app(), filter, -1)) {
            rows.add(item.getName() + " " + item.getNumber());
        }
        return rows;
    }

    @Test
    public void keepsNineDigitNumbersStartingWithNine() {
        // Of the first contact's four numbers only "+34 912 345 678" is kept: "612345678" starts
        // with 6, "91234" is too short and "9a2345678" has a letter. The "0034" prefix is also
        // accepted.
        TestApp.addContact("Ana", "+34 912 345 678", "612345678", "91234", "tel 9a2345678");
        TestApp.addContact("Bea   Ruiz ", "0034933333333");
        assertEquals(Arrays.asList("Ana +34 912 345 678", "Bea Ruiz 0034933333333"), search(""));
    }

    @Test
    public void skipsRepeatedNumbersWithinAContactAndRightAfterTheLastKept() {
        // "912 345 678" is dropped as a repeat of 912345678 within the same contact. The second
        // contact's 922222222 is dropped because it equals the last number kept, while 933333333
        // is kept.
        TestApp.addContact("Ana", "912345678", "912 345 678", "922222222");
        TestApp.addContact("Bea", "922222222", "933333333");
        assertEquals(Arrays.asList("Ana 912345678", "Ana 922222222", "Bea 933333333"), search(""));
    }

    /**
     * Keeps the cursors it hands out, to tell whether they were closed.
     */
    public static class KeepsCursors extends ContactsProviderStandIn {
        /**
         * Static, so it is shared across tests; searchClosesItsCursor clears it before counting.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void searchClosesItsCursor() {
        // Registers this subclass as the provider for the contacts authority, so every query in
        // the test passes through the recording override.
        Robolectric.setupContentProvider(KeepsCursors.class, ContactsContract.AUTHORITY);
        TestApp.addContact("Ana", "912345678");
        // Cleared after seeding so that only the search's own queries are counted: exactly one,
        // and it must be closed.
        KeepsCursors.cursors.clear();
        assertEquals(1, search("").size());
        assertEquals(1, KeepsCursors.cursors.size());
        assertTrue(KeepsCursors.cursors.get(0).isClosed());
    }

    private static byte[] photo(long rawId) {
        try (Cursor cursor = TestApp.app().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{Photo.PHOTO}, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND "
                        + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(rawId), Photo.CONTENT_ITEM_TYPE}, null)) {
            // Returns null when the raw contact has no photo row.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }

    /**
     * Both photo updates take a raw contact id: the update finds its photo row, not the data row
     * with that _id, and adds the row when there is none yet.
     */
    @Test
    public void photoUpdatesWriteTheRawContactsPhotoRow() {
        long ana = TestApp.addContact("Ana", "912345678");
        long bea = TestApp.addContact("Bea", "933333333");
        TestApp.addData(bea, Photo.CONTENT_ITEM_TYPE, null, new byte[]{1});
        new ContactsHelper().updatePhoto(TestApp.app(), String.valueOf(bea), new byte[]{7});
        assertArrayEquals(new byte[]{7}, photo(bea));
        new ContactsHelper().updatePhotoBatch(TestApp.app(), String.valueOf(ana), new byte[]{8});
        assertArrayEquals(new byte[]{8}, photo(ana));
        // The photo rows added above must not add entries or change the search results.
        assertEquals(Arrays.asList("Ana 912345678", "Bea 933333333"), search(""));
    }

    @Test
    public void dialFromApplicationStartsANewTask() {
        new ContactsHelper().dialNumber(TestApp.app(), "912345678");
        Intent dial = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("tel:912345678", dial.getDataString());
        // Only the NEW_TASK bit is checked; Android requires it when an activity is started from
        // an application context rather than from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void filtersByNameIgnoringCase() {
        TestApp.addContact("Ana Gil", "912345678");
        TestApp.addContact("Bea Ruiz", "933333333");
        // The filter is trimmed and matched without regard to case, and a filter of only spaces
        // acts like an empty one.
        assertEquals(Arrays.asList("Ana Gil 912345678"), search(" gIL "));
        assertEquals(2, search("  ").size());
    }
}
