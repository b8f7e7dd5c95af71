/*
 * Launches the app from its launcher with two contacts in the registered provider and the contacts
 * permissions granted. It expects MainAppActivity's list ordered by name, not by insertion order,
 * with each number shown exactly as stored.
 */
package com.ralrafen.erick.app.changephotocontact;

import static org.junit.Assert.assertEquals;

import com.ralrafen.erick.app.changephotocontact.ui.MainAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensMainScreenListingTheContacts() {
        TestApp.registerContacts();
        TestApp.addContact("Bea Ruiz", "+34 933 333 333");
        TestApp.addContact("Ana Gil", "912345678");
        TestApp.grantContacts();

        MainAppActivity main = TestApp.launch();

        assertEquals(Arrays.asList("Ana Gil 912345678", "Bea Ruiz +34 933 333 333"), TestApp.rows(main));
    }
}
