/*
 * Tests Prefs gateway ordering, location picking and user refresh, each on the fresh Prefs that
 * AppTest prepares.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bramevik.supervpnfree.activity.AppTest;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class PrefsTest extends AppTest {
    private String saved() {
        // Drops the first eight entries (the preferred gateway plus seven built-in ones) and the
        // last four, leaving only the saved gateways.
        return prefs().getGatewayList().subList(8, prefs().getGatewayList().size() - 4).toString();
    }

    @Test
    public void gatewayRules() {
        Prefs prefs = prefs();
        prefs.addGateways(Arrays.asList("a", "b", "c"));
        prefs.addGateways(Arrays.asList("d", "e", "f", "a"));
        prefs.replaceGateways(Arrays.asList("e", "x"));
        // The preferred gateway leads, then seven built-in ones; saved ones follow them.
        assertEquals(server.getAddress(), prefs.getGatewayList().get(0));
        // The expected string pins the order Prefs produces for these three calls: e and x from
        // the replacement end the saved part, and a is not among the saved entries.
        assertEquals("[f, d, c, b, e, x]", saved());
    }

    @Test
    public void pickLocationTakesTheSavedOneElseTheFirst() throws Exception {
        Prefs prefs = prefs();
        LocationInfo us = new LocationInfo(new JSONObject().put("id", "us").put("name", "US"));
        LocationInfo jp = new LocationInfo(new JSONObject().put("id", "jp").put("name", "Japan"));
        // With nothing applied yet, the first location in the list is picked.
        assertEquals("us", prefs.pickLocation(Arrays.asList(us, jp)).getId());
        prefs.applyLocation(jp);
        assertEquals("jp", prefs.pickLocation(Arrays.asList(us, jp)).getId());
        assertEquals("Japan", prefs.getCurrentLocationName());
        // When the saved id is missing from the list, the first entry is picked.
        assertEquals("us", prefs.pickLocation(Arrays.asList(us)).getId());
    }

    @Test
    public void refreshUserWithNoStoredUserKeepsNone() {
        // A fresh Prefs holds no user, so refresh returns null.
        assertNull(prefs().refreshUser());
    }
}
