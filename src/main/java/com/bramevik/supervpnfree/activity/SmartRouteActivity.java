package com.bramevik.supervpnfree.activity;

// SKELETON
public class SmartRouteActivity extends BaseAppCompatActivity {
    app.model.Prefs prefs;
    android.os.Handler handler;
    AppListLoader loader;
    android.view.View appListView;
    void onAppsLoaded(java.util.List s, java.util.List a) {}
    static boolean access$3100(SmartRouteActivity a, android.content.pm.ApplicationInfo i) { return false; }
}
