/*
 * Follows app start-up from the splash screen through auto-registration against the test gateway.
 * afterSplash() builds the splash screen, moves the main looper clock forward by the saved splash
 * time so its delayed start fires, and returns the intent it started. The register screen is then
 * built from that intent and polled until it finishes or shows its retry layout.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.model.UserAccount;

import com.techno.freshvpn.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    private Intent afterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // idleFor advances Robolectric's clock and runs what was posted within that span, with no
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(prefs().getSplashTime()));
        return nextStarted();
    }

    @Test
    public void newDeviceRegistersAndOpensMain() throws Exception {
        Intent intent = afterSplash();
        assertEquals(AutoRegisterActivity.class.getName(), intent.getComponent().getClassName());
        String username = intent.getStringExtra("I_USERNAME");
        AutoRegisterActivity register = Robolectric.buildActivity(AutoRegisterActivity.class, intent).setup().get();
        // The reply comes back asynchronously, and finishing marks that it was handled.
        waitFor(() -> register.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(username, prefs().getUser().getUsername());
        assertEquals(3, prefs().getLocationList().size());
        assertEquals(2, prefs().getProductList().size());
        assertEquals(server.getAddress(), prefs().getGatewayList().get(0));
    }

    @Test
    public void returningUserGoesStraightToMain() throws Exception {
        prefs().saveUser(new UserAccount(new JSONObject().put("username", "back")));
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void failedReplyShowsRetryWhoseButtonSendsAgain() throws Exception {
        // While garbled is on, every POST gets an undecodable body, so the first attempt fails and
        // the retry layout is expected.
        server.garbled = true;
        Intent intent = new Intent().putExtra("I_USERNAME", "retry" + System.nanoTime());
        AutoRegisterActivity register = Robolectric.buildActivity(AutoRegisterActivity.class, intent).setup().get();
        waitFor(() -> register.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(register.getString(R.string.network_error_retry), register.statusText.getText().toString());
        server.garbled = false;
        register.findViewById(R.id.retry_button).performClick();
        waitFor(() -> register.isFinishing());
        assertFalse(prefs().getUser() == null);
    }

    @Test
    public void rejectedResultShowsTheServersMessage() throws Exception {
        // No I_USERNAME extra is passed, so the gateway refuses with its message, the screen shows
        // that text as-is, and no user is saved.
        AutoRegisterActivity register = Robolectric.buildActivity(AutoRegisterActivity.class).setup().get();
        waitFor(() -> register.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals("a username is needed", register.statusText.getText().toString());
        assertTrue(prefs().getUser() == null);
    }
}
