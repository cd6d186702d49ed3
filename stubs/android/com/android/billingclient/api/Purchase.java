package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase: built from the purchase's JSON and its signature.
 */
public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject props;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.props = new JSONObject(json);
    }

    public String getSku() {
        return props.optString("productId");
    }

    public String getPurchaseToken() {
        return props.optString("purchaseToken");
    }

    public String getOrderId() {
        return props.optString("orderId");
    }

    public String getOriginalJson() {
        return json;
    }

    public String getSignature() {
        return signature;
    }
}
