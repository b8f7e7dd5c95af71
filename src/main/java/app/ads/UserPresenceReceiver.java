package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that reports whether the user is present or the screen went off.
 */
final class UserPresenceReceiver extends BroadcastReceiver {

    /**
     * Handle broadcast notifying of change in user screen state.
     *
     * @param context Context in which the receiver is running.
     * @param intent  Intent action to indicate screen state.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only these two actions change presence. Any other action, or a null action, leaves the
        // last value in place.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            DeviceStateMonitor.setUserPresent(owner, true);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            DeviceStateMonitor.setUserPresent(owner, false);
        }
    }

    // ----------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------

    final DeviceStateMonitor owner;

    /**
     * Creates the receiver for its owner.
     *
     * @param monitor Outer class instance.
     * @param parent  Unused.
     */
    UserPresenceReceiver(DeviceStateMonitor monitor, BaseTask parent) {
        // The parent argument is ignored; only the owner is kept.
        owner = monitor;
    }
}
