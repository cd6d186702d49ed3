/*
 * Handles a purchase update on ProductActivity's handler. Each purchase is passed to
 * handlePurchase with the restore flag set to true, and an empty list only hides the progress
 * indicator.
 */
package com.bramevik.supervpnfree.activity;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

class ProcessPurchasesRunnable implements Runnable {
    final ProductBillingListener owner;

    final List<Purchase> purchases;

    ProcessPurchasesRunnable(ProductBillingListener owner, List<Purchase> purchases) {
        this.owner = owner;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        // When there are purchases, hiding the progress indicator is left to handlePurchase.
        if (this.purchases.size() > 0) {
            Iterator<Purchase> iterator = this.purchases.iterator();

            while(iterator.hasNext()) {
                Purchase purchase = iterator.next();
                // This passes true, while RestorePurchasesRunnable passes false for restored
                // purchases.
                this.owner.activity.handlePurchase(purchase, true);
            }
        } else {
            this.owner.activity.hideProgress();
        }

    }
}
