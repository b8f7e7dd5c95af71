package contacts;

import static org.junit.Assert.assertEquals;

import com.ralrafen.erick.app.changephotocontact.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        TestApp.addContact("Ana", "+34 912 345 678", "612345678", "91234", "tel 9a2345678");
        TestApp.addContact("Bea   Ruiz ", "0034933333333");
        assertEquals(Arrays.asList("Ana +34 912 345 678", "Bea Ruiz 0034933333333"), search(""));
    }

    @Test
    public void skipsRepeatedNumbersWithinAContactAndRightAfterTheLastKept() {
        TestApp.addContact("Ana", "912345678", "912 345 678", "922222222");
        TestApp.addContact("Bea", "922222222", "933333333");
        assertEquals(Arrays.asList("Ana 912345678", "Ana 922222222", "Bea 933333333"), search(""));
    }

    @Test
    public void filtersByNameIgnoringCase() {
        TestApp.addContact("Ana Gil", "912345678");
        TestApp.addContact("Bea Ruiz", "933333333");
        assertEquals(Arrays.asList("Ana Gil 912345678"), search(" gIL "));
        assertEquals(2, search("  ").size());
    }
}
