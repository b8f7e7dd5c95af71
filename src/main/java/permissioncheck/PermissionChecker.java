package permissioncheck;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionChecker {
    public boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
