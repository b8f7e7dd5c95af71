/*
 * Shows a confirmation popup for setting a shared image as a contact's photo. onCreate builds a
 * ContactImageInfo from the launching intent, taking either an ACTION_SEND stream or an
 * "imgFileDefault" extra, and fills in contact fields read through NavigationHelper. If the info
 * is incomplete it leaves at once; otherwise it binds the popup, adds a preference-based extra
 * message and listens for accept or cancel. Accept saves through PhotoContactSaver, while cancel
 * and exit both leave through goToMainAndFinish, which returns to MainAppActivity unless
 * skipMainScreen was set.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import helpers.NavigationHelper;
import helpers.PhotoContactSaver;
import helpers.ViewUtils;
import compat.ActivityThemer;
import model.ContactImageInfo;
import listener.PopupActionListener;
import res.AnimRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import app.utils.PackageUtils;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import eaat.app.viewcustom.popup.PopupDetails;

import java.util.Locale;

public class ImageDetailsActivity extends AppCompatActivity implements PopupActionListener {
    /**
     * Stays null unless loadContactFromIntent finds a usable URI.
     */
    public ContactImageInfo contactInfo;

    /**
     * Set only on the "imgFileDefault" path; when true, leaving just finishes without opening
     * MainAppActivity.
     */
    private boolean skipMainScreen = false;
    /**
     * Kept so goToMainAndFinish can dismiss the dialog; it stays null when the contact was
     * incomplete.
     */
    private PopupDetails popupDetails;


    /**
     * Differs from onExit only in passing 2 rather than 1 to NavigationHelper.navigate.
     */
    private void cancelAndExit() {
        new NavigationHelper().navigate(this, 2);
        goToMainAndFinish();
    }

    @Override
    public void onExit() {
        new NavigationHelper().navigate(this, 1);
        goToMainAndFinish();
    }

    /**
     * Any exception is swallowed, and the result then depends only on whatever contactInfo holds,
     * so a failure before it is assigned gives false.
     */
    public boolean loadContactFromIntent() {
        try {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                // Read before the action check, but used only when the action is not ACTION_SEND.
                Uri imgFileUri = (Uri) intent.getExtras().get("imgFileDefault");

                // An ACTION_SEND without EXTRA_STREAM, or with a null URI, leaves contactInfo null
                // and the method returns false.
                if (Intent.ACTION_SEND.equals(intent.getAction())) {
                    if (intent.getExtras().containsKey(Intent.EXTRA_STREAM)) {
                        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (uri != null) {
                            contactInfo = new ContactImageInfo();
                            contactInfo.setUri(uri);
                            contactInfo.setPath(uri.getPath());
                            /* cargar id del contacto */
                            contactInfo.setId(new NavigationHelper().readValue(this, "id"));
                            contactInfo.setName(new NavigationHelper().readValue(this, "nombre"));
                            contactInfo.setNumber(new NavigationHelper().readValue(this, "numero"));
                            contactInfo.setDataId(new NavigationHelper().readValue(this, "data_id"));
                        }
                    }
                } else if (imgFileUri != null) {
                    contactInfo = new ContactImageInfo();
                    contactInfo.setUri(imgFileUri);
                    contactInfo.setPath(imgFileUri.getPath());
                    /* cargar id del contacto */
                    contactInfo.setId(new NavigationHelper().readValue(this, "id"));
                    contactInfo.setName(new NavigationHelper().readValue(this, "nombre"));
                    contactInfo.setNumber(new NavigationHelper().readValue(this, "numero"));
                    contactInfo.setDataId(new NavigationHelper().readValue(this, "data_id"));

                    skipMainScreen = true;
                }
            }
        } catch (Exception ignored) {
        }
        return isContactComplete(contactInfo);
    }


    /**
     * Both messages come from the "preferentAppAcontact" preferences. An empty result makes
     * onCreate fall back to the default string. For example, a Spanish locale with an empty msg_es
     * but a set msg_en still returns "".
     */
    public String getPreferredMessage() {
        String msg_es = PackageUtils.getPreferenceString(this, "msg_es", "preferentAppAcontact");
        String msg_en = PackageUtils.getPreferenceString(this, "msg_en", "preferentAppAcontact");

        if (msg_en.equals("") && msg_es.equals(""))
            return "";

        String language = Locale.getDefault().getLanguage().toLowerCase();
        if (language.contains("es")) {
            return msg_es;
        } else {
            return msg_en;
        }
    }

    /**
     * Nulling popupDetails after dismissing keeps a second call from dismissing the same dialog
     * again.
     */
    public void goToMainAndFinish() {
        if (popupDetails != null) {
            popupDetails.dismissDialog();
            popupDetails = null;
        }
        if (!skipMainScreen) {
            Intent intent = new Intent(ImageDetailsActivity.this, MainAppActivity.class);
            // NEW_TASK, NO_HISTORY and CLEAR_TOP together mean main is not kept in history and
            // activities above an existing main instance are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, ActivityOptions.makeCustomAnimation(ImageDetailsActivity.this, AnimRes.enter, AnimRes.exit).toBundle());
        }

        finish();
    }

    /**
     * Path, name, number and data id must be non-empty, and the name and id must also pass
     * ViewUtils.isValid; a null info is incomplete.
     */
    public boolean isContactComplete(ContactImageInfo contactImageInfo) {
        if (contactImageInfo == null)
            return false;
        return  (!contactImageInfo.getPath().isEmpty()
                && !contactImageInfo.getName().isEmpty()
                && !contactImageInfo.getNumber().isEmpty()
                && !contactImageInfo.getDataId().isEmpty()
                && ViewUtils.isValid(contactImageInfo.getName()) && ViewUtils.isValid(contactImageInfo.getId()));
    }

    @Override
    public void actionAccept(View view) {
        // Saving does not finish the activity here.
        new PhotoContactSaver().save(this, getApplication(), contactInfo);
    }

    @Override
    public void actionCancel(View view) {
        cancelAndExit();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking keeps only the night bits of uiMode; an undefined night mode leaves it unchanged.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                ActivityThemer.applyTheme(this);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                ActivityThemer.applyTheme(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.imageDetails);

        // Nothing in the popup is bound unless the contact is complete; otherwise the activity
        // leaves at once.
        if (loadContactFromIntent()) {
            String pMsg = getPreferredMessage();
            if (pMsg.equals(""))
                pMsg = getString(StringRes.defaultExtraMessage);

            popupDetails = findViewById(IdRes.popupDetails);

            popupDetails.bindDetails(getString(StringRes.detailsTitle),
                    getString(StringRes.detailsMessage),
                    contactInfo,
                    getString(StringRes.detailsAccept),
                    getString(StringRes.detailsCancel));

            popupDetails.settingExtra(pMsg);
            // Registering this activity routes the popup's accept, cancel and exit events to the
            // methods above.
            popupDetails.setListener(this);
        } else
            goToMainAndFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
