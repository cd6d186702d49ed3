/*
 * Fetches the FAQ page without account credentials and shows it as HTML in a WebView, with a
 * loading view over it. The activity is its own callback. A reply with a good status loads its
 * content. A failing status and a missing reply both go through onFailure, which hides the loading
 * view and shows a toast.
 */
package com.bramevik.supervpnfree.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.Prefs;
import app.model.TextContentVo;

import com.techno.freshvpn.R;

public class FaqActivity extends BaseAppCompatActivity implements ResultCallback<TextContentVo> {
    WebView webView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.loading_view);
        webView.setWebViewClient(new FaqWebViewClient(this));
        ApiRequest request = new ApiRequest();
        request.setHost(Prefs.getInstance(this).getGatewayList());
        request.setPath("/api/faq.json");
        ApiClient.requestAsync(request, this);
    }

    @Override
    public void onFailure() {
        hideLoading();
        Toast.makeText(this, R.string.loading_error_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(ApiResult<TextContentVo> result) {
        if (result.isSuccess()) {
            // The content is loaded as UTF-8 HTML with a null base URL.
            webView.loadDataWithBaseURL(null, result.getData().getContent(), "text/html", "utf-8", null);
        } else {
            // The server's message is dropped; the user sees the same toast as for a network
            // failure.
            onFailure();
        }
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
