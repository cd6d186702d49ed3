/*
 * Handles restored purchases on ProductActivity's handler by calling handlePurchase for each one
 * with the restore flag false.
 */
package com.bramevik.supervpnfree.activity;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

class RestorePurchasesRunnable implements Runnable {
    final ProductBillingListener owner;

    final List<Purchase> purchases;

    RestorePurchasesRunnable(ProductBillingListener owner, List<Purchase> purchases) {
        this.owner = owner;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        // Unlike ProcessPurchasesRunnable, an empty list does nothing here, so the progress
        // indicator is not hidden.
        Iterator<Purchase> iterator = this.purchases.iterator();

        while(iterator.hasNext()) {
            Purchase purchase = iterator.next();
            this.owner.activity.handlePurchase(purchase, false);
        }

    }
}
