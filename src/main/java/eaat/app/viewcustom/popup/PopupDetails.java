/*
 * Builds and shows a modal detail dialog as soon as the view is constructed: the inflated layout
 * goes into an AlertDialog rather than into this LinearLayout, and the view fields keep references
 * to its widgets. Callers then fill the already visible dialog with bindDetails and settingExtra,
 * register a PopupActionListener to receive accept and cancel clicks, and close it with
 * dismissDialog, since clicks alone never dismiss it.
 */
package eaat.app.viewcustom.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import resources.Colors;
import resources.Ids;
import resources.Layouts;
import resources.Strings;
import resources.Styles;

import de.hdodenhof.circleimageview.CircleImageView;

import images.ImageLoader;
import model.ContactImageInfo;
import listener.PopupActionListener;

public class PopupDetails extends LinearLayout implements View.OnClickListener {

    private LinearLayout contentLayout;
    private MaterialButton acceptBtn, cancelBtn;
    private PopupActionListener listener;

    private TextView titleText, descriptionText, detailText, extraText;
    private CircleImageView circleImageView;

    private AlertDialog dialog = null;

    public PopupDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public void dismissDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void setupView(Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, Styles.popupDialog);

        // Inflated with this as parent only for layout params; attachToRoot is false, so the
        // widgets are not added to this LinearLayout and instead become the dialog's content
        // through builder.setView.
        View view = inflater.inflate(Layouts.popupDetails, this, false);

        titleText =  view.findViewById(Ids.popupTitle);
        descriptionText = view.findViewById(Ids.popupDescription);
        detailText = view.findViewById(Ids.popupDetail);
        extraText = view.findViewById(Ids.popupExtra);

        circleImageView = view.findViewById(Ids.popupImage);
        contentLayout = view.findViewById(Ids.popupContent);

        acceptBtn = view.findViewById(Ids.popupAccept);
        cancelBtn = view.findViewById (Ids.popupCancel);

        ImageView closeBtn = view.findViewById(Ids.popupClose);

        CardView cardView = view.findViewById(Ids.popupCard);


        // Keeps only the night-mode bits of uiMode; night and undefined both use
        // popupCardBackground, while a definite light mode forces white.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, Colors.popupCardBackground));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.white));
                // Night mode is not active, we're using the light theme
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, Colors.popupCardBackground));
                break;
            default:
                // No color resource for any other night mode value
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, 0));
                break;
        }

        acceptBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        builder.setView(view);

        dialog = builder.create();
        // Neither the back key nor a touch outside closes the dialog, so it stays open until
        // dismissDialog runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Sizing happens after show(); the width is 95% of the default display width, truncated,
        // so a 1000 px display gives (int)(1000 * 0.95f) = 950 px, and the height wraps the
        // content.
        Window window = dialog.getWindow();
        window.setLayout((int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.95f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // Only the card's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setWindowAnimations(Styles.popupAnimation);
    }


    /**
     * contactImageInfo must be non-null, as its getters are called directly; the texts change on
     * the dialog already on screen.
     */
    public void bindDetails(String titleWindow, String description, ContactImageInfo contactImageInfo, String acceptText, String cancelText){

        titleText.setText(titleWindow);
        descriptionText.setText(description);
        detailText.setText(contactImageInfo.getDetail());

        acceptBtn.setText(acceptText);
        cancelBtn.setText(cancelText);

        // Any exception from loading the image is swallowed, so the texts set above remain and the
        // URL check below still runs.
        try {
            ImageLoader.loadInto(getContext(),contactImageInfo,circleImageView);
        } catch (Exception ignored) {
        }

        // Runs after descriptionText was set. For an invalid URL, the description text is
        // replaced by the missing-image string and the content block is hidden.
        if(!ImageLoader.isUrlValid(contactImageInfo.getImageUrl())){
            contentLayout.setVisibility(GONE);
            descriptionText.setText(getContext().getString(Strings.missingImageDescription));
        }

    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored; close and cancel both report actionCancel,
        // accept reports actionAccept, and none of them dismisses the dialog.
        if (listener != null) {
            int id = v.getId();
            if (id == Ids.popupClose || id == Ids.popupCancel) {
                listener.actionCancel(v);
            } else if (id == Ids.popupAccept) {
                listener.actionAccept(v);
            }
        }
    }

    /**
     * Can be set or replaced while the dialog is showing; clicks made before it is set are
     * dropped, and null turns clicks off again.
     */
    public void setListener(PopupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only touches extraText, so it may be called before or after bindDetails.
     */
    public void settingExtra(String extra) {
        extraText.setText(extra);
    }

}
