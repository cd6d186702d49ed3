/*
 * Lists the stored products, buys one through BillingManager and reports each purchase to the
 * gateway. The list waits for ProductBillingListener to hear from the billing connection before
 * redraw. A tap shows progress and launches the purchase by product id. handlePurchase sends the
 * purchase details signed with the stored account. On success the returned account is saved; any
 * failure offers a retry dialog that reruns with the same purchase and flag.
 */
package com.bramevik.supervpnfree.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.Prefs;
import app.model.ProductVo;
import app.model.UserAccount;

import com.android.billingclient.api.Purchase;
import com.bramevik.supervpnfree.activity.billing.BillingManager;
import com.techno.freshvpn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductActivity extends BaseAppCompatActivity {
    BillingManager billing;
    Handler handler = new Handler(Looper.getMainLooper());
    Prefs prefs;
    ListView listView;
    View progressBar;
    /**
     * Kept from the last redraw so a tapped position maps to the product drawn in that row.
     */
    List<ProductVo> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        prefs = Prefs.getInstance(this);
        listView = findViewById(R.id.product_list);
        progressBar = findViewById(R.id.progress_bar);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                // Progress is hidden again by hideProgress, which both handlePurchase and
                // showRetry call.
                billing.launchPurchase(products.get(position).getId());
            }
        });
        // The list is drawn once the billing connection reports its state.
        billing = new BillingManager(this, new ProductBillingListener(this));
        billing.startSetup();
    }

    void redraw() {
        products = prefs.getProductList();
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (ProductVo vo : products) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", vo.getName());
            row.put("price", vo.getPrice());
            rows.add(row);
        }
        // Each row's name and price keys fill the two text lines of the built-in two-line item.
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] {"name", "price"}, new int[] {android.R.id.text1, android.R.id.text2}));
    }

    void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    void handlePurchase(final Purchase purchase, final boolean flag) {
        // flag true reports a Google payment and false a recovered one; both send the same
        // purchase fields.
        ApiRequest request = ApiRequest.withUser(prefs, flag ? "/api/payment/applyGooglePayment.json" : "/api/payment/applyRecoverPayment.json");
        request.addParam("productId", purchase.getSku());
        request.addParam("purchaseToken", purchase.getPurchaseToken());
        request.addParam("orderId", purchase.getOrderId());
        request.addParam("originalJson", purchase.getOriginalJson());
        request.addParam("signature", purchase.getSignature());
        ApiClient.requestAsync(request, new ResultCallback<UserAccount>() {
            @Override
            public void onFailure() {
                showRetry(purchase, flag, getString(R.string.purchase_error));
            }

            @Override
            public void onResult(ApiResult<UserAccount> result) {
                if (result.isSuccess()) {
                    // The server returns the updated account, which replaces the stored one.
                    prefs.saveUser(result.getData());
                    hideProgress();
                } else {
                    // Server refusals and network failures both end in the same retry dialog,
                    // showing either the server's message or a fixed one.
                    showRetry(purchase, flag, result.getMessage());
                }
            }
        });
    }

    void showRetry(Purchase purchase, boolean flag, String message) {
        // PurchaseDialogClickListener gets the same purchase and flag, so retry repeats the same
        // report.
        hideProgress();
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.retry, new PurchaseDialogClickListener(this, purchase, flag))
                .setNegativeButton(R.string.close, new DismissDialogListener(this)).show();
    }
}
