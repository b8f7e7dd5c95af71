/*
 * Drives MainAppActivity through TestApp to check search filtering, reloading by the refresh
 * button and by swipe, and the three outcomes of the permission request: granted, denied with
 * rationale, and denied for good. setUp registers the contacts provider before each test inserts
 * anything. The shows helpers find visible text anywhere in the window. answerPermissions answers
 * the runtime request by hand with the activity's own request code.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrafen.erick.app.changephotocontact.R;
import com.ralrafen.erick.app.changephotocontact.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    /**
     * Compared in order with what the activity requested, so the order must match.
     */
    private static final String[] REQUESTED = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES};

    @Before
    public void setUp() {
        TestApp.registerContacts();
    }

    /**
     * Finds a visible view's text anywhere in the window, snackbars included.
     */
    static boolean shows(View view, String text) {
        // isShown needs the view and all its ancestors visible and attached; the text must match
        // exactly.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first over the children, stopping at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(MainAppActivity main, int text) {
        // Resolves the string resource, then searches from the decor view so snackbars are
        // included.
        return shows(main.getWindow().getDecorView(), main.getString(text));
    }

    @Test
    public void searchFiltersByNameOrNumberIgnoringCase() {
        TestApp.addContact("Ana Gil", "912345678");
        TestApp.addContact("Bea Ruiz", "933333333");
        TestApp.grantContacts();
        MainAppActivity main = TestApp.launch();
        // Waiting for the first rows makes the typed filters apply to a loaded list.
        TestApp.rows(main);
        TextInputLayout search = main.findViewById(R.id.et_search);

        // Upper-case ANA matches Ana Gil, so name matching ignores case.
        search.getEditText().setText("ANA");
        assertEquals(Collections.singletonList("Ana Gil 912345678"), TestApp.rows(main));
        // Part of a number matches that contact's number.
        search.getEditText().setText("9333");
        assertEquals(Collections.singletonList("Bea Ruiz 933333333"), TestApp.rows(main));
        // Clearing the text shows both contacts again.
        search.getEditText().setText("");
        assertEquals(2, TestApp.rows(main).size());
    }

    @Test
    public void refreshButtonAndSwipeReloadTheList() throws Exception {
        TestApp.grantContacts();
        MainAppActivity main = TestApp.launch();
        View refresh = main.findViewById(R.id.bt_refresh);
        // With no contacts, the refresh button shows once loading has ended in the empty state.
        TestApp.waitFor(refresh::isShown);
        assertTrue(shows(main, R.string.msg_no_contacts));

        // Added after the first load, so only a reload can show it.
        TestApp.addContact("Ana Gil", "912345678");
        refresh.performClick();
        assertEquals(Collections.singletonList("Ana Gil 912345678"), TestApp.rows(main));

        TestApp.addContact("Bea Ruiz", "933333333");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        // The private mListener is read by reflection because no swipe gesture is simulated;
        // onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Two items mean the swipe reload also saw the second contact.
        TestApp.waitFor(() -> TestApp.list(main).getAdapter().getItemCount() == 2);
    }

    /**
     * Launches without the permissions: the empty state asks for them and the presenter requests
     * them; the answer is given as an SDK 35 device gives it, with the request code the activity
     * saw.
     */
    private MainAppActivity answerPermissions(int result) {
        MainAppActivity main = TestApp.launch();
        // Without permissions, loading ends in the error content.
        TestApp.waitFor(() -> main.findViewById(R.id.content_error).isShown());
        assertTrue(shows(main, R.string.msg_permission_required));
        // The refresh button is hidden in the permission state, unlike the empty state.
        assertEquals(View.GONE, main.findViewById(R.id.bt_refresh).getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertEquals(Arrays.asList(REQUESTED), Arrays.asList(asked));
        // One result per requested permission, in the same order.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Android 13+ denies READ_EXTERNAL_STORAGE by itself to an app that targets 33 or later.
            results[i] = asked[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ? PackageManager.PERMISSION_DENIED : result;
            // Granted permissions are granted to the application too, so later permission checks
            // agree with the results passed in.
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(main.getApplication()).grantPermissions(asked[i]);
            }
        }
        // The activity gets the request code it used, so its result handling matches the request.
        main.onRequestPermissionsResult(request.requestCode, asked, results);
        // A single idle runs whatever the result handling posted.
        TestApp.waitFor(() -> true);
        return main;
    }

    @Test
    public void grantedPermissionsLoadTheList() {
        TestApp.addContact("Ana Gil", "912345678");
        // Granting loads the list and shows the permissions_granted message.
        MainAppActivity main = answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertEquals(Collections.singletonList("Ana Gil 912345678"), TestApp.rows(main));
        assertTrue(shows(main, R.string.permissions_granted));
    }

    @Test
    public void deniedWithRationaleShowsSnackbar() {
        // With rationale on for READ_CONTACTS, denial shows the snackbar message.
        shadowOf(TestApp.app().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        MainAppActivity main = answerPermissions(PackageManager.PERMISSION_DENIED);
        assertTrue(shows(main, R.string.permissions_denied));
        // No dialog at all was shown in this case.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedForGoodShowsDialogThatOpensSettings() {
        // With the default of no rationale, denial opens the dialog instead.
        MainAppActivity main = answerPermissions(PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.permission_dialog_title),
                ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // The message only has to mention contacts somewhere.
        assertTrue(((TextView) dialog.findViewById(R.id.messageText)).getText().toString().contains("contacts"));

        // The action button opens this app's details screen in the system settings.
        dialog.findViewById(R.id.actionButton).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // The dialog stays open after the action; only the close button dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeButton).performClick();
        assertTrue(!dialog.isShowing());
    }
}
