/*
 * Ties the FAQ web view's loading state to FaqActivity. When a page finishes, or when the older
 * error callback fires, it hides the activity's loading indicator. On an error it also shows a
 * short toast.
 */
package com.bramevik.supervpnfree.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.techno.freshvpn.R;

class FaqWebViewClient extends WebViewClient {
    final FaqActivity activity;

    FaqWebViewClient(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.hideLoading();
    }

    /**
     * Older four-argument error callback. It hides loading and shows a short toast.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.hideLoading();
        Toast.makeText(this.activity, R.string.loading_error_msg, Toast.LENGTH_SHORT).show();
    }
}
