/*
 * Checks under Robolectric that the app's broadcast receivers track whether the user is present
 * and start ads setup when connectivity changes. The receiver check comes before the test calls
 * start, so both receivers must already be registered while the application is created;
 * AppBootstrap.init starts a DeviceStateMonitor there. Each broadcast goes through send, which
 * drains the main looper so receivers have run before the assertions.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.internal.ads.gp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateMonitorTest {
    @Test
    public void broadcastsChangePresenceAndSetAdsUp() {
        Application app = RuntimeEnvironment.getApplication();
        Set<Class<?>> registered = new HashSet<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            registered.add(w.getBroadcastReceiver().getClass());
        }
        assertTrue(registered.contains(UserPresenceReceiver.class));
        assertTrue(registered.contains(AdsInitReceiver.class));

        DeviceStateMonitor monitor = new DeviceStateMonitor();
        monitor.start(app);
        send(app, Intent.ACTION_SCREEN_OFF);
        assertFalse(monitor.isUserPresent());
        // A receiver called directly with an unrelated action leaves presence unchanged, so only
        // the presence actions move the flag.
        new UserPresenceReceiver(monitor, null).onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        assertFalse(monitor.isUserPresent());
        send(app, Intent.ACTION_USER_PRESENT);
        assertTrue(monitor.isUserPresent());

        // The connectivity broadcast reaches AdsInitReceiver; afterwards gp.isStarted and
        // AdsInitHelper.isInitialized must both be true.
        send(app, ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(gp.isStarted());
        assertTrue(AdsInitHelper.isInitialized());
    }

    private static void send(Application app, String action) {
        app.sendBroadcast(new Intent(action));
        // Robolectric delivers broadcasts through the main looper, so without idling no receiver
        // would have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
