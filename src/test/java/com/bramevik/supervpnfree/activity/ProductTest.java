/*
 * Tests ProductActivity against answers set on BillingClient. open sets the code and purchase the
 * client will answer with, skips the battery dialog, registers through startMain and opens the
 * product screen. The tests cover a purchase error, and a purchase the server refuses to verify
 * whose retry then fails. They also cover an owned product: its restore dialog appears at setup,
 * and tapping it brings a toast and then a new dialog.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.techno.freshvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends AppTest {
    private static ProductActivity open(int code, Purchase purchase) throws Exception {
        // Set before the activity exists, so setup and the first tap both get this answer.
        BillingClient.answer(code, purchase);
        prefs().setBatterySaveSkip(true);
        startMain();
        return Robolectric.buildActivity(ProductActivity.class).setup().get();
    }

    private static Purchase purchase() throws Exception {
        return new Purchase("{\"productId\":\"vip_month\",\"purchaseToken\":\"t1\",\"orderId\":\"o1\"}", "sig");
    }

    private static void tap(ProductActivity activity) {
        // performItemClick with a null view still reaches the item click listener for position 0.
        activity.listView.performItemClick(null, 0, 0);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static CharSequence message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage();
    }

    @Test
    public void buyingEndsUnpaidWithPurchaseError() throws Exception {
        ProductActivity activity = open(3, null);
        // Two products are listed before any tap.
        assertEquals(2, activity.listView.getCount());
        tap(activity);
        assertEquals(activity.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast());
        // Progress is hidden again after the error.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void refusedPurchaseShowsDialogWhoseRetrySendsItAgain() throws Exception {
        ProductActivity activity = open(0, purchase());
        tap(activity);
        waitFor(() -> dialog() != null && dialog().isShowing());
        AlertDialog refused = dialog();
        // Code 0 delivers the purchase, and its verification ends in this refusal dialog with
        // progress hidden.
        assertEquals("the purchase could not be verified", message(refused));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Garbling the server makes the retried verification fail, which leads to the
        // purchase-error dialog.
        server.garbled = true;
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A new dialog, not the refused one, must be showing.
        waitFor(() -> dialog() != refused && dialog().isShowing());
        assertEquals(activity.getString(R.string.purchase_error), message(dialog()));
    }

    @Test
    public void alreadyOwnedQueriesThePurchasesAgain() throws Exception {
        ProductActivity activity = open(7, purchase());
        // Setup's own query restores the owned purchase first.
        waitFor(() -> dialog() != null && dialog().isShowing());
        AlertDialog restored = dialog();
        // The negative button dismisses the restore dialog before the tap.
        restored.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !restored.isShowing());
        tap(activity);
        assertEquals(activity.getString(R.string.payment_owned_message), ShadowToast.getTextOfLatestToast());
        waitFor(() -> dialog() != restored && dialog().isShowing());
    }
}
