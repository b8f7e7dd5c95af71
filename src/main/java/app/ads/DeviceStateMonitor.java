package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Follows whether the user is at the device, and sets the ad layer up again when the network
 * changes.
 */
public final class DeviceStateMonitor {
    private volatile boolean userPresent = true;

    public void start(Context context) {
        IntentFilter presence = new IntentFilter();
        presence.addAction(Intent.ACTION_USER_PRESENT);
        presence.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new UserPresenceReceiver(this, null), presence);
        context.registerReceiver(new AdsInitReceiver(this, null),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static void setUserPresent(DeviceStateMonitor monitor, boolean present) {
        monitor.userPresent = present;
    }

    public boolean isUserPresent() {
        return userPresent;
    }
}
