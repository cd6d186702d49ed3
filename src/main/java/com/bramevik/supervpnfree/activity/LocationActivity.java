package com.bramevik.supervpnfree.activity;

// SKELETON
public class LocationActivity extends BaseAppCompatActivity {
    static app.model.Prefs prefs;
    android.os.Handler handler;
    com.bramevik.supervpnfree.activity.adapter.LocationAdapter adapter;
    class ResultUpdater implements Runnable { ResultUpdater(app.model.LocationItem i) {} public void run() {} }
}
