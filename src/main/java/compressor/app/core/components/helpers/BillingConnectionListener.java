/*
 * Once the billing client connects, reads the in-app purchases it already holds and keeps those in
 * PURCHASED state whose JSON passes PurchaseValidator's signature check. Each kept product id is
 * mapped to a premium flag in the shared settings file. A failed setup returns before anything is
 * read; otherwise the connection is ended after the pass.
 */
package compressor.app.core.components.helpers;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.List;

import app.security.PurchaseValidator;
import compressor.app.core.components.prefs.AppPreferences;

/**
 * Restores owned premium on the old home's launch: each owned, signature-checked lite or pro
 * product sets its flag, as UpgradeActivity does after a purchase. Then the connection ends.
 */
public class BillingConnectionListener implements BillingClientStateListener {
    private final MediaPickerHelper helper;
    private final BillingClient billingClient;
    private final Context context;

    public BillingConnectionListener(MediaPickerHelper helper, BillingClient billingClient, Context context) {
        this.helper = helper;
        this.billingClient = billingClient;
        this.context = context;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        // Synchronous query of the purchases the client already holds; a null list means there is
        // nothing to restore.
        List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !isValid(purchase)) continue;
                // ic_premium_pro sets IS_PREMIUM_PRO_ and ic_premium_default sets IS_PREMIUM_LITE;
                // any other product id maps to null and is passed over.
                String key = "ic_premium_pro".equals(purchase.getSku()) ? "IS_PREMIUM_PRO_"
                        : "ic_premium_default".equals(purchase.getSku()) ? "IS_PREMIUM_LITE" : null;
                // Flags are only ever set true here, so a product absent from the list does not
                // clear a flag set earlier.
                if (key != null) AppPreferences.getInstance(context).preferences.edit().putBoolean(key, true).apply();
            }
        }
        billingClient.endConnection();
    }

    private boolean isValid(Purchase purchase) {
        try {
            // An IOException from the validator counts as a failed check, so that purchase grants
            // nothing.
            return PurchaseValidator.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onBillingServiceDisconnected() { }
}
