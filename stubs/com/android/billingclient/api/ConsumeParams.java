// Stand-in for the Play Billing client (unserved billing service): no store is reached and nothing is ever paid.
package com.android.billingclient.api;

public class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();
        public Builder setPurchaseToken(String token) { params.purchaseToken = token; return this; }
        public ConsumeParams build() { return params; }
    }
}
