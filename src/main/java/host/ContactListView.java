package host;

import contacts.ContactItem;

/**
 * The contact list's callbacks: row taps and share buttons from the adapter, and reload requests
 * from the host.
 */
public interface ContactListView {
    void onContactClick(ContactItem itemContact);

    void onShareClick(String appSocial, ContactItem itemContact);

    /**
     * Reloads the list.
     */
    void onRefresh();

    /**
     * Re-checks the stored update state.
     */
    void onRetry();
}
