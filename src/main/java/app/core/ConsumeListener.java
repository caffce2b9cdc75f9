/*
 * The activity argument is dropped and the purchase token is unused, so consuming has no effect
 * here beyond one debug log line with the billing response code.
 */
package app.core;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.dorneza.hasib.photocompressorandresizer.UpgradeActivity;

/**
 * Logs the outcome of consuming an owned product.
 */
public class ConsumeListener implements ConsumeResponseListener {

    public ConsumeListener(UpgradeActivity activity) {}

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d("UpgradeActivity", "onConsumeResponse: " + billingResult.getResponseCode());
    }
}
