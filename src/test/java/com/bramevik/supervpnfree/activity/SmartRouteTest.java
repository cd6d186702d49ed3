/*
 * Drives the smart-route screen under Robolectric against fake installed packages. install() puts
 * packages into the shadow package manager before the activity is built, since the app list is
 * read from it. The tests then poll the ListView's rows and check that clicks reach the saved
 * preferences.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.techno.freshvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SmartRouteTest extends AppTest {
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel lets loadLabel return this text without needing any resources.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static CheckBox row(ListView list, int i) {
        return (CheckBox) list.getChildAt(i);
    }

    @Test
    public void listsAppsByLabelAndSavesChecked() throws Exception {
        install("com.example.zebra", "Zebra", 0);
        install("com.example.alpha", "alpha", 0);
        // A system app, which the expected three rows leave out; the app's own package shows up as
        // FreshVPN instead.
        install("com.vendor.service", "com.vendor.service", ApplicationInfo.FLAG_SYSTEM);
        // Turned on first because the list stays hidden while smart proxy is off, as the second
        // test shows.
        prefs().setSmartProxyEnabled(true);
        SmartRouteActivity activity = Robolectric.buildActivity(SmartRouteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.app_list);
        waitFor(() -> list.getChildCount() == 3);
        // The order is case-insensitive: plain String order would put FreshVPN and Zebra ahead of
        // alpha.
        assertEquals("alpha", row(list, 0).getText().toString());
        assertEquals("FreshVPN", row(list, 1).getText().toString());
        assertEquals("Zebra", row(list, 2).getText().toString());
        CheckBox alpha = row(list, 0);
        alpha.performClick();
        assertTrue(prefs().isAllowedApp("com.example.alpha"));
        // The clicked row view is replaced when the list redraws, so waiting for a different view
        // makes the next check test the redrawn row, not the clicked one.
        waitFor(() -> row(list, 0) != alpha);
        assertTrue(row(list, 0).isChecked());
        row(list, 0).performClick();
        assertFalse(prefs().isAllowedApp("com.example.alpha"));
    }

    @Test
    public void routeAllAppsHidesTheList() throws Exception {
        // No smart-proxy preference is set here, so the list starts hidden; each click on
        // route_all flips the preference and the list visibility together.
        SmartRouteActivity activity = Robolectric.buildActivity(SmartRouteActivity.class).setup().get();
        CheckBox routeAll = activity.findViewById(R.id.route_all);
        assertEquals(View.GONE, activity.appListView.getVisibility());
        routeAll.performClick();
        assertEquals(View.VISIBLE, activity.appListView.getVisibility());
        assertTrue(prefs().isSmartProxyEnabled());
        routeAll.performClick();
        assertEquals(View.GONE, activity.appListView.getVisibility());
        assertFalse(prefs().isSmartProxyEnabled());
    }
}
