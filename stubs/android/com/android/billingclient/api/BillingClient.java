package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's billing service, answering unpaid: it is ready at once, owns no
 * purchases, and a purchase ends with code 3 (billing unavailable). Only a test's call to answer()
 * makes it hand over a purchase (code 0) or say the item is already owned (code 7).
 */
public class BillingClient {
    public interface Callback {
        void onConnectionState(boolean ready);

        void onPurchaseResult(int code, List<Purchase> purchases);
    }

    private static int code = 3;
    private static Purchase purchase;
    private static final List<Purchase> owned = new ArrayList<Purchase>();

    private final Callback callback;

    public BillingClient(Callback callback) {
        this.callback = callback;
    }

    // For tests only. The state outlives a test, so every test that relies on it sets it first.
    public static void answer(int code, Purchase purchase) {
        BillingClient.code = code;
        BillingClient.purchase = purchase;
        owned.clear();
        if (code == 7) {
            owned.add(purchase);
        }
    }

    public void startConnection() {
        // Reports ready at once, whereas the real client finishes setup asynchronously.
        callback.onConnectionState(true);
    }

    public List<Purchase> queryPurchases() {
        return new ArrayList<Purchase>(owned);
    }

    // The real service shows its own screen over the activity; the stand-in answers at once.
    public void launchPurchase(Activity activity, String productId) {
        // productId is ignored; code 0 hands over answer()'s purchase for any product.
        List<Purchase> purchases = new ArrayList<Purchase>();
        if (code == 0) {
            purchases.add(purchase);
            owned.add(purchase);
        }
        callback.onPurchaseResult(code, purchases);
    }
}
