/*
 * Tests FaqActivity. The FAQ page served by the gateway server reaches the WebView while loading
 * stays visible until the page finishes. A garbled reply hides loading and shows the loading-error
 * toast.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.techno.freshvpn.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class FaqTest extends AppTest {
    @Test
    public void contentReachesTheWebViewAndTheFinishedPageHidesLoading() throws Exception {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ShadowWebView web = shadowOf(faq.webView);
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        // The loaded data must equal the file's text exactly, so the activity passes the body on
        // unchanged.
        assertEquals(Files.readString(Paths.get("stubs/server/faq.html")), web.getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, faq.loadingView.getVisibility());
        // Called by hand because the shadow WebView does not finish pages by itself.
        web.getWebViewClient().onPageFinished(faq.webView, null);
        assertEquals(View.GONE, faq.loadingView.getVisibility());
    }

    @Test
    public void failedRequestHidesLoadingAndSaysSo() throws Exception {
        server.garbled = true;
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        waitFor(() -> faq.loadingView.getVisibility() == View.GONE);
        assertEquals(faq.getString(R.string.loading_error_msg), ShadowToast.getTextOfLatestToast());
    }
}
