package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.gp;

/**
 * Every broadcast runs the same two calls in the same order, whatever its action; nothing is
 * stored.
 */
final class AdsInitReceiver extends BroadcastReceiver {

    /**
     * Handle a received broadcast.
     *
     * @param context Context the receiver is running in.
     * @param intent  Received intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        gp.i();
        AdsInitHelper.handle(context);
    }

    /**
     * Creates the receiver; the arguments are not used.
     *
     * @param monitor Outer class instance.
     * @param parent  Unused.
     */
    AdsInitReceiver(DeviceStateMonitor monitor, AdsInitMarker parent) {
    }
}
