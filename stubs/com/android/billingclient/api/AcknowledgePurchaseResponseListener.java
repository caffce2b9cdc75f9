// Stand-in for the Play Billing client (unserved billing service): no store is reached and nothing is ever paid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
