// Stand-in for the App-Rock library's Play billing manager (billing, unserved): lists placeholder plans, answers unpaid; only a test may mark it paid.
package com.mankirat.approck.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mankirat.approck.lib.model.PurchaseModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class InAppManager {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
    private static boolean paidForTest;
    private final ArrayList<PurchaseModel.PurchaseDetailModel> products = new ArrayList<>();
    private boolean connected = true;

    /** Placeholder plans (no store here): weekly with a 3-day trial, monthly, yearly; no one-time products. */
    public InAppManager(Context context, String productType) {
        if (SUBS.equals(productType)) {
            products.add(new PurchaseModel.PurchaseDetailModel("weekly_plan", "0.00", "P1W", "P3D"));
            products.add(new PurchaseModel.PurchaseDetailModel("monthly_plan", "0.00", "P1M", ""));
            products.add(new PurchaseModel.PurchaseDetailModel("yearly_plan", "0.00", "P1Y", ""));
        }
    }

    /** For tests only: the billing service reports a purchase from now on. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public boolean isPurchased() {
        return paidForTest;
    }

    public PurchaseModel getAllProductList() {
        return new PurchaseModel(new ArrayList<>(products));
    }

    /** No billing service here: the purchase does not go through. */
    public void purchase(Activity activity, String productId, Function1<? super Boolean, Unit> callback) {
        Log.i("InAppManager", "purchase " + productId + ": not available, unpaid");
        if (callback != null) callback.invoke(isPurchased());
    }

    public void purchase(Activity activity, String productId) {
        purchase(activity, productId, null);
    }

    public void disconnectConnection() {
        connected = false;
    }
}
