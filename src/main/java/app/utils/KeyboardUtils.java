package app.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public abstract class KeyboardUtils {
    /**
     * Accepts an Activity or a Fragment and ignores any other object; any exception is only
     * logged.
     */
    public static void hideKeyboard(Object object) {
        try {
            if (object instanceof Activity) {
                hideKeyboardFromActivity((Activity)object);
            } else if (object instanceof Fragment) {
                hideKeyboardFromFragment((Fragment) object);
            }
        } catch (Exception e) {
            Log.e("Lumora",""+e.getMessage());
        }

    }
    private static void hideKeyboardFromActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    private static void hideKeyboardFromFragment(Fragment fragment) {
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = fragment.getView();
        // Throws when getView returns null, and hideKeyboard then catches and logs the exception.
        Objects.requireNonNull(view);
        imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
    }
}
