/*
 * A stateless singleton that sets up a WebView to show an offer page and builds the dialog shown
 * on certificate errors.
 */
package app.webdialog;

import app.utils.ThemeIds;

import android.content.Context;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public final class WebOfferHelper {
    public static final WebOfferHelper INSTANCE;
    private WebOfferHelper() {
    }

    /**
     * Needs a context that can host a dialog, such as an Activity. Both buttons wrap the same
     * handler.
     */
    public final void showSslErrorDialog(SslErrorHandler sslErrorHandler, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(ThemeIds.sslErrorMessage);
        builder.setPositiveButton(
                ThemeIds.sslErrorContinue,
                new SslProceedListener(sslErrorHandler));
        builder.setNegativeButton(
                ThemeIds.sslErrorCancel,
                new SslCancelListener(sslErrorHandler));
        builder.create().show();
    }

    /**
     * Clients are attached before loadUrl, so the first load already drives the logging and the
     * progress bar.
     */
    public final void loadOffer(Context context, WebView webView, String url, ProgressBar progressBar) {
        webView.setInitialScale(1);
        webView.setWebChromeClient(new ProgressChromeClient(webView, progressBar));
        webView.setWebViewClient(new OfferWebViewClient(webView, progressBar, context));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Overview mode with a wide viewport, plus an initial scale of 1, zooms the page out to
        // fit the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Passing true also deletes cached files on disk, so each offer load fetches fresh
        // content.
        webView.clearCache(true);
        webView.loadUrl(url);
        webView.requestFocus();
    }

    static {
        // Created once, when the class is initialized; the private constructor keeps it the only
        // instance.
        INSTANCE = new WebOfferHelper();
    }
}
