package com.bramevik.supervpnfree.activity.billing;

import com.android.billingclient.api.q;

import java.util.List;

// SKELETON
public class BillingManager {
    public interface Listener {
        void onSetupFinished();
        void onSetupFailed();
        void onPurchaseError(int code);
        void onConsumeFinished(String token, int result);
        void onProductsLoaded(List<q> products);
        void onPurchasesRestored(List<q> purchases);
        void onDisconnected();
        void onPurchasesUpdated(List<q> purchases);
        void onPurchaseCanceled();
        void onStateChanged();
    }
    public void queryPurchases() {}
}
