package host;

/**
 * The activity that hosts the contact list; it calls the registered views back.
 */
public interface ContactHost {
    void register(ContactListView view);

    void unregister(ContactListView view);
}
