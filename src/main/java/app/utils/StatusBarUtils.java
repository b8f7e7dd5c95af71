/*
 * Styles an Activity's status and navigation bars by matching a mode string against StatusBarMode
 * labels, and shows or hides a view. Each mode applies a different mix of bar colours and system
 * UI flags. A mode matching no label changes nothing, and any exception is logged rather than
 * rethrown.
 */
package app.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

public abstract class StatusBarUtils {

    /**
     * Callers pass the label as mode, and matching is exact and case-sensitive, so "STATUSBAR"
     * selects stBar but "stBar" matches nothing.
     */
    public enum StatusBarMode {
        stBar("STATUSBAR"),
        Portrait_stBar_navBar("STATUSBAR_NAVBAR"),
        Popup("POPUP"),
        LandScape_stBar_navBar("LANDSCAPE_STBAR_NAVBAR");

        private final String label;

        private StatusBarMode(String label) {
            this.label = label;
        }
        public String getLabel() {
            return this.label;
        }
    }

    /**
     * color is a colour resource id that ContextCompat resolves, not an ARGB value.
     */
    public static void applyStatusBarStyle(Activity activity, String mode, int color) {
        try {
            if (StatusBarMode.stBar.getLabel().equals(mode)) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity.getBaseContext(), color));
                // Dark status bar icons; the flag replaces every other visibility flag.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (StatusBarMode.Portrait_stBar_navBar.getLabel().equals(mode)) {
                // Colours both bars and leaves the system UI flags as they were.
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity.getBaseContext(), color));
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity.getBaseContext(), color));
            } else if (StatusBarMode.Popup.getLabel().equals(mode)) {
                // Content is drawn behind the status bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity.getBaseContext(), color));
            } else if (StatusBarMode.LandScape_stBar_navBar.getLabel().equals(mode)) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity.getBaseContext(), color));
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity.getBaseContext(), color));
                // Lays content under both bars and hides them, with sticky immersive mode keeping
                // them hidden after a swipe reveals them briefly. The light-status-bar flag is set
                // too.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {
            // The empty-string concatenation turns a null message into the text "null" rather than
            // passing null to Log.e.
            Log.e("[styleStatusBarP]",""+e.getMessage());
        }
    }

    /**
     * A null view is ignored; false uses GONE, so the view also gives up its layout space.
     */
    public static void setViewVisible(View view,boolean visible) {
        if (view == null) {
            return;
        }

        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
