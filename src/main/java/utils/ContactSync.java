package utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;

/**
 * Asks every account that syncs contacts to sync now, so a changed photo reaches the account.
 */
public class ContactSync {
    public void sync(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY) > 0) {
                ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras);
            }
        }
    }
}
