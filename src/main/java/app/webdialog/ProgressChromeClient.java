/*
 * Chrome client that shows the offer WebView and hides its progress bar once loading reports 100
 * percent, undoing what OfferWebViewClient does when a navigation starts.
 */
package app.webdialog;

import app.utils.PackageUtils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressChromeClient extends WebChromeClient {
    final ProgressBar progressBar;
    final WebView webView;

    ProgressChromeClient(WebView webView, ProgressBar progressBar) {
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            // If switching visibility fails, the message is logged instead of the exception being
            // thrown back into WebView.
            try {
                this.webView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                PackageUtils.trackEvent("webViewOffer", "error " + e.getMessage());
            }
        }
    }
}
