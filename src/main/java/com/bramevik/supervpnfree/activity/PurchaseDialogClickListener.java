/*
 * Dialog button handler that dismisses the dialog and then passes its stored purchase and restore
 * flag to ProductActivity.handlePurchase. The purchase is therefore handled only after the user
 * answers the dialog.
 */
package com.bramevik.supervpnfree.activity;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;

class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    final Purchase purchase;

    /**
     * Passed through unchanged, so the same purchase can be handled as a restore or as a new
     * purchase.
     */
    final boolean restore;

    final ProductActivity activity;

    PurchaseDialogClickListener(ProductActivity activity, Purchase purchase, boolean restore) {
        this.activity = activity;
        this.purchase = purchase;
        this.restore = restore;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.handlePurchase(this.purchase, this.restore);
    }
}
