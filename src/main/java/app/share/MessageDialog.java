package app.share;

import resources.IdRes;
import resources.StyleRes;

import helpers.ViewUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

/**
 * Helper class for showing dialogs with plain or HTML messages.
 * Uses a base {@link Dialog} with a given layout and click handlers.
 */
public abstract class MessageDialog extends Dialog {

    private static void onOkClick(Dialog dialog, View view) {
        // Dismiss the current dialog
        dialog.dismiss();
    }

    private static void onDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onActionClick(Context context, View view) {
        ViewUtils.handleDialogAction(context);
    }

    private static void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Displays a dialog with plain text message and custom title.
     */
    public static void showMessage(Activity act, String dialogTitle, int layoutId, String message) {
        Dialog dialog = new Dialog(act, StyleRes.dialogTheme);
        // The title must be dropped before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);

        // Set message text
        TextView messageText = dialog.findViewById(IdRes.messageText);
        ViewUtils.setText(messageText, message);

        // Set title text (uppercase)
        ((TextView) dialog.findViewById(IdRes.titleText)).setText(dialogTitle.toUpperCase());

        // Setup button listeners
        Button btnOk = dialog.findViewById(IdRes.okButton);
        AppCompatImageView btnDismiss = dialog.findViewById(IdRes.closeButton);

        // Both buttons in this dialog only dismiss it.
        btnOk.setOnClickListener(v -> onOkClick(dialog, v));
        btnDismiss.setOnClickListener(v -> onDismissClick(dialog, v));

        dialog.show();
    }

    /**
     * Displays a dialog with HTML message and an action button.
     */
    public static void showHtmlMessage(Activity act, String dialogTitle, int layoutId, Context ctx, String htmlMessage) {
        Dialog dialog = new Dialog(act, StyleRes.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);

        // The message is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        Spanned styledMessage = Html.fromHtml(htmlMessage);

        TextView titleText = dialog.findViewById(IdRes.titleText);
        titleText.setText(dialogTitle);

        ImageView btnDismiss = dialog.findViewById(IdRes.closeButton);
        MaterialButton btnAction = dialog.findViewById(IdRes.actionButton);

        // The close button is always made visible in this HTML variant.
        btnDismiss.setVisibility(View.VISIBLE);

        TextView messageText = dialog.findViewById(IdRes.messageText);
        messageText.setText(styledMessage);

        btnDismiss.setOnClickListener(v -> onCloseClick(dialog, v));
        // The action button receives ctx rather than the dialog, and it does not dismiss the
        // dialog.
        btnAction.setOnClickListener(v -> onActionClick(ctx, v));

        dialog.show();
    }

    /**
     * The class is abstract with a protected constructor, so callers use the static methods.
     */
    protected MessageDialog() {
        super(null);
    }
}
