package com.bramevik.supervpnfree.activity;

// SKELETON
public class ProductActivity extends BaseAppCompatActivity {
    com.bramevik.supervpnfree.activity.billing.BillingManager billing;
    android.os.Handler handler;
    void hideProgress() {}
    void handlePurchase(com.android.billingclient.api.q p, boolean b) {}
}
