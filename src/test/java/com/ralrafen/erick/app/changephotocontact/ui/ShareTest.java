/*
 * Tests the share buttons on each row of the main list: which ones launch another app, which show
 * a not-installed notice, and the file chooser path that leads to the image details screen.
 * install makes a package look installed to the shadow package manager, tap launches the main
 * screen and clicks a button of the first row, and stored reads what NavigationHelper saved. A
 * successful launch stores the row's contact under id, nombre, numero and data_id. A missing app
 * stores nothing and starts no activity.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.ralrafen.erick.app.changephotocontact.R;
import com.ralrafen.erick.app.changephotocontact.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import helpers.NavigationHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private long rawId;

    @Before
    public void setUp() {
        TestApp.registerContacts();
        rawId = TestApp.addContact("Ana Gil", "912345678");
        TestApp.grantContacts();
    }

    private static void install(String packageName) {
        // Both a PackageInfo and a launcher ResolveInfo are registered; the launcher entry gives a
        // component for a launch intent limited to the package, which the gallery button test
        // checks at 311.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(TestApp.app().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(TestApp.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /**
     * Starts the app and taps a button of the first row.
     */
    private static MainAppActivity tap(int button) {
        MainAppActivity main = TestApp.launch();
        TestApp.rows(main);
        TestApp.list(main).getChildAt(0).findViewById(button).performClick();
        return main;
    }

    private static String stored(String key) {
        return new NavigationHelper().readValue(TestApp.app(), key);
    }

    @Test
    public void installedAppsGetTheStoredContact() {
        install("com.facebook.katana");
        install("com.google.android.apps.photosgo");
        MainAppActivity main = tap(R.id.bt_facebook);
        // This button starts a URI intent rather than a package component, and the stored id is
        // the raw contact id as a string.
        assertEquals("fb://search", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(String.valueOf(rawId), stored("id"));
        assertEquals("Ana Gil", stored("nombre"));
        assertEquals("912345678", stored("numero"));
        assertFalse(stored("data_id").isEmpty());
        // The EventTracker tag must have log entries, so the tap is logged.
        assertFalse(ShadowLog.getLogsForTag("EventTracker").isEmpty());

        TestApp.list(main).getChildAt(0).findViewById(R.id.bt_gallery_go).performClick();
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.apps.photosgo", launch.getComponent().getPackageName());
    }

    @Test
    public void missingAppShowsMessageAndStoresNothing() {
        // No package is installed in this test, so every app button takes its not-installed path.
        MainAppActivity main = tap(R.id.bt_photos);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("NOTICE", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        assertEquals(main.getString(R.string.photosNotInstalled),
                ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
        // okButton and, for the second dialog, closeButton each dismiss the notice; afterwards the
        // stored id is still "" and no activity was started.
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", stored("id"));
        assertNull(shadowOf(main).getNextStartedActivity());

        TestApp.list(main).getChildAt(0).findViewById(R.id.bt_facebook).performClick();
        Dialog facebook = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.facebookNotInstalled),
                ((TextView) facebook.findViewById(R.id.messageText)).getText().toString());
        facebook.findViewById(R.id.closeButton).performClick();
        assertFalse(facebook.isShowing());
    }

    @Test
    public void fileChooserResultOpensImageDetails() {
        MainAppActivity main = tap(R.id.bt_file);
        // The chooser is recorded as a for-result start; it also sits in the plain
        // started-activity queue, and reading it there at 343 empties the queue so the null check
        // at 346 sees only new starts.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0x21, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.getType());
        assertTrue(chooser.intent.getBooleanExtra(Intent.EXTRA_LOCAL_ONLY, false));
        // The contact is stored before the chooser opens, so it is already there when the picked
        // image comes back.
        assertEquals(String.valueOf(rawId), stored("id"));
        assertEquals(chooser.intent, shadowOf(main).getNextStartedActivity());

        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        Uri image = Uri.parse("content://media/external/images/media/7");
        // Only an OK result with data starts the details screen, with the picked Uri passed under
        // the extra "imgFileDefault".
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(image, details.getParcelableExtra("imgFileDefault"));
    }
}
