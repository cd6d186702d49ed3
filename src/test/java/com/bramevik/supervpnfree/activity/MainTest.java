/*
 * Tests MainActivity after registration: connecting and disconnecting through the tunnel with
 * per-app routing, a refused server ending disconnected, drawer rows opening screens, the battery
 * dialog's don't-ask-again choice, and signing out. pick opens the drawer and clicks a row, and
 * clickAndWaitFor presses the main button and waits for a given state text.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import app.model.UserAccount;

import com.techno.freshvpn.R;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
    private static MainActivity startSkippingBattery() throws Exception {
        // Stored before startMain, so MainActivity does not show the battery dialog that
        // dontAskAgainStoresTheSkip exercises.
        prefs().setBatterySaveSkip(true);
        return startMain().get();
    }

    private static void pick(MainActivity main, int row) {
        // The home item opens the drawer, and clicking a row must close it again.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ListView list = main.findViewById(R.id.drawer_list);
        // The row view comes from the adapter because performItemClick needs one; row serves as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertFalse(main.drawerLayout.isDrawerOpen());
    }

    private static void clickAndWaitFor(MainActivity main, int state) throws Exception {
        main.mainButton.performClick();
        waitFor(() -> main.stateText.getText().equals(main.getString(state)));
    }

    @Test
    public void connectsThroughTheTunnelAndDisconnects() throws Exception {
        // Smart proxy and one allowed package are saved before MainActivity starts, so they are in
        // Prefs when it connects.
        prefs().setSmartProxyEnabled(true);
        prefs().allowApp("org.example.browser");
        prefs().saveAllowedApps();
        MainActivity main = startSkippingBattery();
        clickAndWaitFor(main, R.string.connected);
        // The tunnel received the allowed package from Prefs.
        assertTrue(main.tunnel.getAllowedApps().contains("org.example.browser"));
        clickAndWaitFor(main, R.string.disconnected);
        assertFalse(main.tunnel.isConnected());
    }

    @Test
    public void refusedTunnelEndsNotConnected() throws Exception {
        MainActivity main = startSkippingBattery();
        // Opening then closing the socket gives a port with no listener, and the current
        // location's server is pointed at it.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        String id = prefs().getCurrentLocation();
        server.setServerAddress(id, "127.0.0.1", closed.getLocalPort());
        try {
            clickAndWaitFor(main, R.string.disconnected);
            // no toast: the acquire went through
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Restores the location to the gateway server's own port, taken from "host:port",
            // because later tests share the server.
            server.setServerAddress(id, "127.0.0.1", Integer.parseInt(server.getAddress().split(":")[1]));
        }
    }

    @Test
    public void drawerRowOpensItsScreen() throws Exception {
        // Row 1 of the drawer starts TicketActivity.
        pick(startSkippingBattery(), 1);
        assertEquals(TicketActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dontAskAgainStoresTheSkip() throws Exception {
        startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A click on the dialog's custom view is the don't-ask-again action: it stores the skip
        // and closes the dialog.
        shadowOf(dialog).getView().performClick();
        assertTrue(prefs().isBatterySaveSkip());
        assertFalse(dialog.isShowing());
        // A second MainActivity built after the skip has no dialog.
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().dialog);
    }

    @Test
    public void signOutShowsTheResetUser() throws Exception {
        MainActivity main = startSkippingBattery();
        UserAccount user = prefs().getUser();
        // Copies the user's JSON with loginType 1 and a sign-in name, so the title shows that name
        // after redraw.
        prefs().saveUser(new UserAccount(new JSONObject(user.toJson()).put("loginType", 1).put("signInUsername", "me@example.org")));
        main.redraw();
        assertEquals("me@example.org", main.getTitle());
        // Row 4 signs out, and the title returns to the original username once the reset user is
        // loaded.
        pick(main, 4);
        waitFor(() -> main.getTitle().equals(user.getUsername()));
    }
}
