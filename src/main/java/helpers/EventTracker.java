package helpers;

import android.app.Activity;

import app.utils.PackageUtils;

public class EventTracker {
    public void logEvent(Activity activity, String event) {
        PackageUtils.trackEvent("EventTracker", activity.getClass().getSimpleName() + ": " + event);
    }
}
