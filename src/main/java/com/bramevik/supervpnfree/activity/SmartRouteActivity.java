/*
 * Screen that switches between routing all traffic and choosing apps one by one. onCreate sets the
 * checkbox from the stored smart-proxy flag and shows the app list only when the box is clear. It
 * then attaches an AppListAdapter with a SmartRouteCallback and asks the loader to reload.
 * onAppsLoaded passes the selected and full lists to that adapter.
 */
package com.bramevik.supervpnfree.activity;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import app.model.AppInfo;
import app.model.Prefs;
import app.util.InstalledApps;

import com.bramevik.supervpnfree.activity.adapter.AppListAdapter;
import com.techno.freshvpn.R;

import java.util.List;

public class SmartRouteActivity extends BaseAppCompatActivity {
    Prefs prefs;
    Handler handler = new Handler(Looper.getMainLooper());
    AppListLoader loader = new AppListLoader(this);
    View appListView;
    AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InstalledApps.init(this);
        setContentView(R.layout.activity_smart_route);
        prefs = Prefs.getInstance(this);
        CheckBox routeAll = findViewById(R.id.route_all);
        // The box is checked when smart proxy is off, so a checked box means all traffic is
        // routed.
        routeAll.setChecked(!prefs.isSmartProxyEnabled());
        routeAll.setOnClickListener(new SmartRouteCheckListener(this));
        appListView = findViewById(R.id.app_list);
        // Visibility follows the state set just above, so the app list is visible only in per-app
        // mode.
        appListView.setVisibility(routeAll.isChecked() ? View.GONE : View.VISIBLE);
        adapter = new AppListAdapter(this, prefs, new SmartRouteCallback(this));
        ((ListView) appListView).setAdapter(adapter);
        // Reload comes after the adapter exists, because onAppsLoaded writes straight into the
        // adapter.
        loader.reload();
    }

    void onAppsLoaded(List<AppInfo> selected, List<AppInfo> all) {
        adapter.setData(selected, all);
    }

    static boolean isSystemApp(SmartRouteActivity activity, ApplicationInfo info) {
        // True when the platform's system flag bit is set in the application flags.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
