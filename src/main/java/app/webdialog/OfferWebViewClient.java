/*
 * A WebViewClient for the offer page. It logs page starts, finishes and navigations through
 * PackageUtils.trackEvent, keeps each navigation inside the same WebView, and sends certificate
 * errors to the WebOfferHelper dialog. On the request-based path it hides the WebView and shows
 * the progress bar. ProgressChromeClient reverses that at 100 percent, so both clients must share
 * the same view and bar.
 */
package app.webdialog;

import app.utils.PackageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public final class OfferWebViewClient extends WebViewClient {
    final Context context;
    final ProgressBar progressBar;
    final WebView webView;

    OfferWebViewClient(WebView webView, ProgressBar progressBar, Context context) {
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        PackageUtils.trackEvent("webViewOffer", "onPageStarted() URL: " + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        PackageUtils.trackEvent("webViewOffer", "Finished loading URL: " + url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        PackageUtils.trackEvent("webViewOffer", "Processing webview url click...");
        webView.loadUrl(url);
        return true;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        PackageUtils.trackEvent("webViewOffer", "Processing webview url " + webResourceRequest.getUrl());
        // Uses the stored view rather than the parameter to hide the page until loading finishes.
        this.webView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        String uri = webResourceRequest.getUrl().toString();
        webView.loadUrl(uri);
        return true;
    }


    /**
     * Since super is not called, the handler stays pending until a dialog button resolves it.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Integer primaryError = sslError != null ? Integer.valueOf(sslError.getPrimaryError()) : null;
        // Each of the four known primary errors gets its own log message. Other codes and a null
        // error log nothing but still reach the dialog.
        if (primaryError != null && primaryError.intValue() == SslError.SSL_UNTRUSTED) {
            PackageUtils.trackEvent("SslError", "The certificate authority is not trusted.");
        } else if (primaryError != null && primaryError.intValue() == SslError.SSL_EXPIRED) {
            PackageUtils.trackEvent("SslError", "The certificate has expired.");
        } else if (primaryError != null && primaryError.intValue() == SslError.SSL_IDMISMATCH) {
            PackageUtils.trackEvent("SslError", "The certificate Hostname mismatch.");
        } else if (primaryError != null && primaryError.intValue() == SslError.SSL_NOTYETVALID) {
            PackageUtils.trackEvent("SslError", "The certificate is not yet valid.");
        }
        // The dialog tells the user; either button cancels the load
        WebOfferHelper.INSTANCE.showSslErrorDialog(sslErrorHandler, this.context);
    }
}
