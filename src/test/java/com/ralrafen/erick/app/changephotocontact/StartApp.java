package com.ralrafen.erick.app.changephotocontact;

import android.view.View;
import android.widget.TextView;

import com.ralrafen.erick.app.changephotocontact.ui.MainAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app from its launcher under Robolectric, with the contacts given as
 * -Dcontacts="Name=number;Name=number" in the stand-in provider and the contacts permissions
 * granted, and prints what MainAppActivity's list shows. Not part of the test suite; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        TestApp.registerContacts();
        for (String pair : System.getProperty("contacts", "").split(";")) {
            String[] nameNumber = pair.split("=", 2);
            if (nameNumber.length == 2) {
                TestApp.addContact(nameNumber[0].trim(), nameNumber[1].trim());
            }
        }
        TestApp.grantContacts();
        MainAppActivity main = TestApp.launch();
        View error = main.findViewById(R.id.content_error);
        TestApp.waitFor(() -> error.getVisibility() == View.VISIBLE || TestApp.list(main).getAdapter().getItemCount() > 0);
        System.out.println("== MainAppActivity");
        if (error.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) main.findViewById(R.id.tv_msg_error)).getText());
        } else {
            TestApp.rows(main).forEach(System.out::println);
        }
    }
}
