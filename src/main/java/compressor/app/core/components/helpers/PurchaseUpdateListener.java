/*
 * Receives the billing client's purchase updates and leaves them unhandled; owned products are
 * applied by the restore pass in BillingConnectionListener instead.
 */
package compressor.app.core.components.helpers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** The billing client's purchase listener on the old home, which starts no purchase itself. */
public class PurchaseUpdateListener implements PurchasesUpdatedListener {
    private final MediaPickerHelper helper;

    public PurchaseUpdateListener(MediaPickerHelper helper) { this.helper = helper; }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) { }
}
