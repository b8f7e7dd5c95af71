package startup;

import android.app.Application;

import app.ads.DeviceStateMonitor;

/**
 * Start-up work of the application, run once from MyApplication.
 */
public abstract class AppBootstrap {
    public static void init(Application application) {
        new DeviceStateMonitor().start(application);
    }
}
