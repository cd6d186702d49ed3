package com.bramevik.supervpnfree.activity;

// SKELETON
public class MainActivity extends BaseAppCompatActivity {
    app.model.Prefs prefs;
    android.app.Dialog dialog;
    DrawerItems drawerItems;
    app.vpn.VpnTunnel idleChecker;
    android.os.Handler handler;
    long lastPollTime, pollLimit, lastTickTime, tickLimit;
    Runnable pollRunnable, tickRunnable;
    class DrawerItems { void selectItem(int id) {} }
    void onMainButtonClick() {}
    void onMainClick() {}
    void redraw() {}
    void onIdle() {}
    void onTickDone() {}
    void onPollDone() {}
    static void access$4800(MainActivity a, app.model.UserAccount u) {}
    static void access$5300(MainActivity a, boolean b) {}
}
