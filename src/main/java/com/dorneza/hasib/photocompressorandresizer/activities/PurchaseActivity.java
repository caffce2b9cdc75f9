/*
 * Shows the free features and two premium plans, lite and pro, and reacts to purchase results.
 * onCreate inflates the view binding and rewrites newlines in the free-features text. It also
 * fills each plan button with a price read from shared preferences and attaches a
 * PlanClickListener. The purchase callbacks call updatePremiumLite or updatePremiumPro, which
 * update the status text and hide bought plans. They close the screen only when the matching
 * pending flag shows the purchase was started here.
 */
package com.dorneza.hasib.photocompressorandresizer.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityPurchaseBinding;

/**
 * Activity which shows the premium purchase options
 */

public final class PurchaseActivity extends BaseActivity {

    /**
     * Using View Binding
     */
    public ActivityPurchaseBinding binding;

    /**
     * Set when the matching purchase button is clicked;
     * once that plan becomes enabled the screen is closed
     */
    public boolean pendingLiteAction;
    /**
     * Same rule as pendingLiteAction, for the pro plan; each update method resets its flag
     * whatever the result.
     */
    public boolean pendingProAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClassName("PurchaseActivity");
        log("onCreate", null);

        View view = getLayoutInflater().inflate(R.layout.activity_purchase, null, false);
        binding = ActivityPurchaseBinding.bind(view);

        setContentView(view);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActivityPurchaseBinding binding = this.binding;

        /* Fix single line \n problem by replacing them with System.lineSeparator() */
        String ss = getString(R.string.free_features);
        String separator = System.lineSeparator();
        // Each "\n" is replaced with the system line separator, so "a\nb\nc" becomes "a",
        // separator, "b", separator, "c"; text without a newline is left as is.
        int index = ss.indexOf("\n");
        if (index >= 0) {
            // Sized for one replacement; StringBuilder grows on its own when there are more
            // newlines.
            int capacity = ss.length() - 1 + separator.length();
            // A negative capacity means the int sum overflowed, so the allocation is refused with
            // OutOfMemoryError.
            if (capacity < 0) {
                throw new OutOfMemoryError();
            }
            StringBuilder builder = new StringBuilder(capacity);
            int start = 0;
            do {
                builder.append(ss, start, index).append(separator);
                start = index + 1;
                if (index >= ss.length()) {
                    break;
                }
                index = ss.indexOf("\n", start);
            } while (index > 0);
            // Appends the text after the last newline.
            ss = builder.append(ss, start, ss.length()).toString();
        }

        binding.tvFreeFeatures.setText(ss);

        /* Initializing prices for skus and setting onClick listener on both buttons */
        binding = this.binding;
        Button button = binding.btnPremiumLite;
        // Prices come from shared preferences; with no stored value, the button text is empty.
        button.setText(getSharedPrefManager().getString("ic_premium_default_price", ""));
        binding = this.binding;
        button = binding.btnPremiumPro;
        button.setText(getSharedPrefManager().getString("ic_premium_pro_price", ""));
        binding = this.binding;
        button = binding.btnPremiumLite;
        // Indexes 0 and 1 select the lite and pro products in PlanClickListener.
        button.setOnClickListener(new PlanClickListener(0, this));
        binding = this.binding;
        button = binding.btnPremiumPro;
        button.setOnClickListener(new PlanClickListener(1, this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        log("onOptionsItemSelected : item.title = " + item.getTitle(), null);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void updatePremiumLite(boolean isEnabled) {
        log("updatePremiumLite : isEnabled = " + isEnabled, null);

        // A false result leaves the screen unchanged but still clears the pending flag below.
        if (isEnabled) {
            ActivityPurchaseBinding binding = this.binding;
            TextView textView = binding.tvStatus;
            textView.setText(getString(R.string.you_are_lite_member));
            ActivityPurchaseBinding binding2 = this.binding;
            Button button = binding2.btnPremiumLite;
            button.setVisibility(View.GONE);
            ActivityPurchaseBinding binding3 = this.binding;
            TextView textView2 = binding3.tvBuyLite;
            textView2.setVisibility(View.GONE);
            firebaseEvent("product_enabled_ic_premium_default", null);
            // Closes only when the purchase was started from this screen's button.
            if (this.pendingLiteAction) {
                finish();
            }
        }
        this.pendingLiteAction = false;
    }

    public void updatePremiumPro(boolean isEnabled) {
        log("updatePremiumPro : isEnabled = " + isEnabled, null);

        if (isEnabled) {
            ActivityPurchaseBinding binding = this.binding;
            TextView textView = binding.tvStatus;
            textView.setText(getString(R.string.you_are_pro_member));
            ActivityPurchaseBinding binding2 = this.binding;
            // Pro hides both plans' buttons and labels, not only its own.
            Button button = binding2.btnPremiumLite;
            button.setVisibility(View.GONE);
            ActivityPurchaseBinding binding3 = this.binding;
            TextView textView2 = binding3.tvBuyLite;
            textView2.setVisibility(View.GONE);
            ActivityPurchaseBinding binding4 = this.binding;
            Button button2 = binding4.btnPremiumPro;
            button2.setVisibility(View.GONE);
            ActivityPurchaseBinding binding5 = this.binding;
            TextView textView3 = binding5.tvBuyPro;
            textView3.setVisibility(View.GONE);
            firebaseEvent("product_enabled_ic_premium_pro", null);
            // As with lite, the screen closes only for a purchase started here, and the flag is
            // cleared afterwards either way.
            if (this.pendingProAction) {
                finish();
            }
        }
        this.pendingProAction = false;
    }

}
