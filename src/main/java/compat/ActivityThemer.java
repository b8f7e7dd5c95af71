package compat;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityThemer {
    /**
     * Applies the default night mode to the activity, which handles uiMode changes itself.
     */
    public static void applyTheme(AppCompatActivity activity) {
        activity.getDelegate().applyDayNight();
    }
}
