package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.utils.KeyboardUtils;

public abstract class ViewUtils {

    /**
     * A value counts as valid when it is not null and not blank.
     */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * orientation is one of ActivityInfo's SCREEN_ORIENTATION_ values.
     */
    public static void setOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    /**
     * Readies the screen before another app opens: the keyboard is hidden.
     */
    public static void prepareLaunch(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Opens this app's screen in the system settings, where the permissions are granted.
     */
    public static void handleDialogAction(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs the error under the reporter's tag; a null message falls back to the exception's.
     */
    public static void reportError(Context context, String reporter, String message, Exception e) {
        Log.e(reporter, message != null ? message : String.valueOf(e.getMessage()), e);
    }
}
