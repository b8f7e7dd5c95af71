/*
 * Stand-in for the device's contacts provider (ContactsContract's authority), which Robolectric
 * does not have. The start and the tests register it. It keeps raw contacts and their data rows in
 * an in-memory SQLite database, and each raw contact's display photo in a file.
 */
package contactsprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves ContactsContract's raw contacts, data rows and display photos from an in-memory SQLite
 * database: query reads data rows joined with their raw contact, insert, update and delete act on
 * the table the URI names, and openFile opens a file per raw contact.
 */
public class ContactsProviderStandIn extends ContentProvider {
    private static final int RAW_CONTACTS = 1;
    private static final int PHONES = 2;
    private static final int DATA = 3;
    private static final int DISPLAY_PHOTO = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts/#/display_photo", DISPLAY_PHOTO);
    }

    /**
     * Data rows joined with their raw contact, which also stands for the aggregate contact.
     */
    private static final String DATA_VIEW = "(SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
            + " d.raw_contact_id AS contact_id, d.mimetype AS mimetype, d.data1 AS data1,"
            + " d.data15 AS data15, d.is_super_primary AS is_super_primary, r.display_name AS display_name,"
            + " (SELECT p._id FROM data p WHERE p.raw_contact_id = d.raw_contact_id AND p.mimetype = '"
            + Photo.CONTENT_ITEM_TYPE + "') AS photo_id,"
            + " EXISTS (SELECT 1 FROM data n WHERE n.raw_contact_id = d.raw_contact_id AND n.mimetype = '"
            + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number"
            + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id)";

    private SQLiteOpenHelper database;

    @Override
    public boolean onCreate() {
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, data1 TEXT, data15 BLOB, is_super_primary INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // Each raw contact also stands for its own contact here, so contact_id equals
        // raw_contact_id, unlike the real provider, which merges raw contacts into aggregate
        // contacts.
        builder.setTables(DATA_VIEW);
        switch (MATCHER.match(uri)) {
            case PHONES:
                builder.appendWhere("mimetype = ");
                builder.appendWhereEscapeString(Phone.CONTENT_ITEM_TYPE);
                break;
            case DATA:
                break;
            // The raw_contacts URI cannot be queried in this stub, unlike the real provider, which
            // lists them.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return builder.query(database.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.getWritableDatabase().insertOrThrow(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given in this stub, unlike the real provider, which returns the URI's
        // type.
        return null;
    }

    /**
     * The display photo of an existing raw contact, kept in a file of its own.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != DISPLAY_PHOTO) {
            throw new FileNotFoundException("No file at " + uri);
        }
        String rawContactId = uri.getPathSegments().get(1);
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT _id FROM raw_contacts WHERE _id = ?", new String[]{rawContactId})) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException("No raw contact " + rawContactId);
            }
        }
        File photo = new File(getContext().getFilesDir(), "display_photo_" + rawContactId);
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.parseMode(mode));
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return "raw_contacts";
            case DATA:
                return "data";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
