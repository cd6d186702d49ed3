/*
 * Passes BillingManager events on to ProductActivity. When setup finishes it starts a purchase
 * query. Purchase updates, restored purchases and state changes are each wrapped in a runnable and
 * posted to the activity's handler, so they run on that handler's thread. Errors and a failed
 * setup show toasts, while consume, product-load, disconnect and cancel events are ignored.
 */
package com.bramevik.supervpnfree.activity;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.bramevik.supervpnfree.activity.billing.BillingManager;
import com.techno.freshvpn.R;

import java.util.List;

class ProductBillingListener implements BillingManager.Listener {
    final ProductActivity activity;

    ProductBillingListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished() {
        // Existing purchases are looked up as soon as the billing connection is ready.
        this.activity.billing.queryPurchases();
    }

    @Override
    public void onPurchaseError(int code) {
        // 7: the item is already owned
        if (code == 7) {
            Toast.makeText(this.activity, R.string.payment_owned_message, Toast.LENGTH_LONG).show();
            // Instead of hiding progress, it queries purchases again, so the owned item can be
            // handled through the query's results.
            this.activity.billing.queryPurchases();
        } else {
            // Any other code ends the attempt, so the progress indicator is hidden.
            Toast.makeText(this.activity, R.string.purchase_error, Toast.LENGTH_LONG).show();
            this.activity.hideProgress();
        }

    }

    @Override
    public void onConsumeFinished(String token, int result) {
    }

    @Override
    public void onProductsLoaded(List<Purchase> products) {
    }

    @Override
    public void onSetupFailed() {
        // A failed setup only shows a toast; the progress indicator is left as it is.
        Toast.makeText(this.activity, R.string.billing_setup_fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPurchasesRestored(List<Purchase> purchases) {
        // Restored purchases end up handled with the restore flag false, and updated ones with
        // true.
        this.activity.handler.post(new RestorePurchasesRunnable(this, purchases));
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        this.activity.handler.post(new ProcessPurchasesRunnable(this, purchases));
    }

    @Override
    public void onPurchaseCanceled() {
    }

    @Override
    public void onStateChanged() {
        // A state change only posts ProductRefreshRunnable; nothing is refreshed directly here.
        this.activity.handler.post(new ProductRefreshRunnable(this));
    }
}
