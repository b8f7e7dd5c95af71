package snackbar

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

class SnackbarHelper {
    /**
     * color is a color resource id, used as the snackbar's background.
     */
    fun show(context: Context, view: View, text: String, color: Int) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, color))
        snackbar.show()
    }
}
