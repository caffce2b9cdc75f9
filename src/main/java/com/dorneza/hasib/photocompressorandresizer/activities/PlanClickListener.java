/*
 * Click handler for the two purchase buttons of PurchaseActivity: index 0 buys the
 * "ic_premium_default" product and index 1 buys the "ic_premium_pro" product. Each click sets the
 * matching pending flag on the activity, then asks the in-app manager to purchase. The result
 * callback passes the paid flag to updatePremiumLite or updatePremiumPro. When getInAppManager()
 * returns null, only the flag is set.
 */
package com.dorneza.hasib.photocompressorandresizer.activities;

import android.view.View;

import kotlin.Unit;

public final class PlanClickListener implements View.OnClickListener {
    /**
     * Chooses the plan; PurchaseActivity passes 0 for the lite button and 1 for the pro button.
     */
    public final int index;
    /**
     * Held as Object and cast to PurchaseActivity on each click.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // The flag is set first: the in-app manager may report at once.
                ((PurchaseActivity) activity).pendingLiteAction = true;
                if (BaseActivity.Companion.getInAppManager() != null)
                    BaseActivity.Companion.getInAppManager().purchase((PurchaseActivity) activity, "ic_premium_default", paid -> {
                        ((PurchaseActivity) activity).updatePremiumLite(paid);
                        return Unit.INSTANCE;
                    });
                return;
            case 1:
                // The flag is set first: the in-app manager may report at once.
                ((PurchaseActivity) activity).pendingProAction = true;
                if (BaseActivity.Companion.getInAppManager() != null)
                    BaseActivity.Companion.getInAppManager().purchase((PurchaseActivity) activity, "ic_premium_pro", paid -> {
                        ((PurchaseActivity) activity).updatePremiumPro(paid);
                        return Unit.INSTANCE;
                    });
                return;
            default:
                throw null;
        }
    }


    public PlanClickListener(int i, Object o) {
        index = i;
        activity = o;
    }
}
