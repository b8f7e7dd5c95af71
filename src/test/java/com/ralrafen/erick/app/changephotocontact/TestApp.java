/*
 * Builds the fixture state the UI tests rely on. It registers a content provider under the
 * contacts authority, inserts raw contacts and data rows through the app's ContentResolver, and
 * grants the contacts permissions. It then launches the splash screen and follows its started
 * intent into MainAppActivity. addContact and addData go through the contacts authority, so
 * registerContacts has to run first in each test. waitFor and rows drive the main looper so
 * results from background loading are seen, and rows lays the list out at a fixed size so its row
 * views exist.
 */
package com.ralrafen.erick.app.changephotocontact;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.erick.app.changephotocontact.ui.MainAppActivity;
import com.ralrafen.erick.app.changephotocontact.ui.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contactsprovider.ContactsProviderStandIn;

/**
 * Shared by the tests and the start: the contacts stand-in, the permissions, and the app started
 * from its launcher.
 */
public final class TestApp {
    /**
     * Only static helpers; no instances are made.
     */
    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void registerContacts() {
        // Robolectric creates the provider and binds it to ContactsContract.AUTHORITY, so every
        // resolver call on contacts URIs in the test reaches it.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    /**
     * Puts a raw contact with one phone number into the stand-in; returns the raw contact id.
     */
    public static long addContact(String name, String... numbers) {
        ContentResolver resolver = app().getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);
        // insert returns the new row's URI and parseId takes the id from its last segment.
        long rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        for (String number : numbers) {
            // Each number becomes its own phone Data row; with no numbers the raw contact has no
            // phone at all.
            addData(rawId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number, null);
        }
        return rawId;
    }

    /**
     * Inserts one Data row of any MIME type and returns its id; DATA1 holds the main value and
     * DATA15 a blob, and either may be null.
     */
    public static long addData(long rawId, String mimeType, String data1, byte[] data15) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        values.put(ContactsContract.Data.DATA1, data1);
        values.put(ContactsContract.Data.DATA15, data15);
        return ContentUris.parseId(app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values));
    }

    public static void grantContacts() {
        // Only these two are granted, so READ_MEDIA_IMAGES, which the activity also requests,
        // stays ungranted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Launches SplashScreen and follows it to the MainAppActivity it starts.
     */
    public static ActivityController<MainAppActivity> launchController() {
        // setup has to make the splash start its next activity, or the intent read on the next
        // line is null.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainAppActivity is built from the splash's own intent, so whatever it put in the intent
        // carries over.
        return Robolectric.buildActivity(MainAppActivity.class, next).setup();
    }

    public static MainAppActivity launch() {
        return launchController().get();
    }

    /**
     * Runs the main looper until the condition holds, while background work finishes.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time from the call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs the main-looper tasks due now, including ones posted from background
            // threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked right after idling, so waitFor(() -> true) idles just once
            // and returns.
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is only checked after a failed condition, so one more pass can run past
            // 10 s.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static RecyclerView list(MainAppActivity activity) {
        return activity.findViewById(R.id.rv_contact);
    }

    /**
     * Waits until the list shows rows, then returns them, each as "name number".
     */
    public static List<String> rows(MainAppActivity activity) {
        RecyclerView list = list(activity);
        // Waits only until the adapter holds any item, not for a particular count; an adapter that
        // stays empty times out after 10 s.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay views out here by itself; an exact 1080 by 4000 px measure and
        // layout makes the list create its row views, so only rows that fit in 4000 px are
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each row must hold TextViews tv_name and tv_number; the two texts are joined with
            // one space.
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_number)).getText());
        }
        return rows;
    }
}
