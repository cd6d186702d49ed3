/*
 * Wraps a BillingClient for one activity and turns its callbacks into Listener events. The client
 * is created with this manager as its callback. startSetup connects it, and onConnectionState then
 * reports a state change followed by setup finished or failed. queryPurchases passes the client's
 * purchases straight to onPurchasesRestored, and onPurchaseResult sorts result codes into updated,
 * canceled or error.
 */
package com.bramevik.supervpnfree.activity.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingManager implements BillingClient.Callback {
    public interface Listener {
        void onSetupFinished();

        void onSetupFailed();

        void onPurchaseError(int code);

        void onConsumeFinished(String token, int result);

        void onProductsLoaded(List<Purchase> products);

        void onPurchasesRestored(List<Purchase> purchases);

        void onDisconnected();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchaseCanceled();

        void onStateChanged();
    }

    private final Activity activity;
    private final Listener listener;
    private final BillingClient client = new BillingClient(this);

    public BillingManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // Kept out of the constructor: the listener's setup callback already uses this manager.
    public void startSetup() {
        client.startConnection();
    }

    public void queryPurchases() {
        // Synchronous: the listener gets the list on the thread that calls this method.
        listener.onPurchasesRestored(client.queryPurchases());
    }

    public void launchPurchase(String productId) {
        client.launchPurchase(activity, productId);
    }

    @Override
    public void onConnectionState(boolean ready) {
        // onStateChanged fires for both outcomes, before the specific one.
        listener.onStateChanged();
        if (ready) {
            listener.onSetupFinished();
        } else {
            listener.onSetupFailed();
        }
    }

    @Override
    public void onPurchaseResult(int code, List<Purchase> purchases) {
        // Code 0 delivers the purchases and code 1 is a cancel; any other code, for example 3,
        // goes to onPurchaseError with the code.
        if (code == 0) {
            listener.onPurchasesUpdated(purchases);
        } else if (code == 1) {
            listener.onPurchaseCanceled();
        } else {
            listener.onPurchaseError(code);
        }
    }
}
