package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import contacts.ContactItem;

/**
 * Keeps the contact chosen for a new photo and the update result code between screens. Codes: 1
 * saved, 2 cancelled, 3 error, 4 reload only.
 */
public class NavigationHelper {
    private static final String PREFERENCES = "navigation";

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void openContact(Context context, ContactItem contact) {
        preferences(context).edit()
                .putString("id", String.valueOf(contact.getRawContactId()))
                .putString("nombre", contact.getName())
                .putString("numero", contact.getNumber())
                .putString("data_id", contact.getId())
                .apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String readValue(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public void navigate(Context context, int code) {
        preferences(context).edit().putString("update", String.valueOf(code)).apply();
    }

    public void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
