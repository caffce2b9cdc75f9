// Stand-in for the Play Billing client (unserved billing service): no store is reached and nothing is ever paid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getSku() { return json.optString("productId"); }
    public String getOrderId() { return json.optString("orderId"); }
    /**
     * Prefers "purchaseToken" and falls back to "token", the reverse of Play Billing's Purchase,
     * which reads "token" first; the two differ only when both keys hold different values.
     */
    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }
    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    /** The stored state 4 means pending; any other counts as purchased. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
        private PurchaseState() { }
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() { return billingResult; }
        public int getResponseCode() { return billingResult.getResponseCode(); }
        public List<Purchase> getPurchasesList() { return purchases; }
    }
}
