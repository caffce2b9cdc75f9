// Stand-in for the Play Billing client (unserved billing service): no store is reached and nothing is ever paid.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
        public Builder setPurchaseToken(String token) { params.purchaseToken = token; return this; }
        public AcknowledgePurchaseParams build() { return params; }
    }
}
