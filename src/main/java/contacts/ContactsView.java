package contacts;

import java.util.Vector;

/**
 * Receives the contacts read by the presenter, on the main thread.
 */
public interface ContactsView {
    void showContacts(Vector<?> contacts);
}
