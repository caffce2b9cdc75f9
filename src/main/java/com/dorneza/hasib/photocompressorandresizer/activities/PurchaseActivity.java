package com.dorneza.hasib.photocompressorandresizer.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.billing.events.PurchaseEvents;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.photo.compress.app.activities.BaseActivity;
import com.photo.compress.app.databinding.ActivityPurchaseBinding;
import com.photo.compress.app.utils.PrefUtils;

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
    public boolean pendingProAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLogTag("PurchaseActivity");
        log("onCreate", null);

        View view = getLayoutInflater().inflate(R.layout.activity_purchase, null, false);
        // Views are checked in order; missingId always holds the id being looked up, so the error
        // names the first absent view.
        ActivityPurchaseBinding q = null;
        // Id of the first view that could not be found in the layout
        int missingId = R.id.barrier_2;
        Barrier barrier = view.findViewById(R.id.barrier_2);
        if (barrier != null) {
            missingId = R.id.btn_premium_lite;
            MaterialButton btnPremiumLite = view.findViewById(R.id.btn_premium_lite);
            if (btnPremiumLite != null) {
                missingId = R.id.btn_premium_pro;
                MaterialButton btnPremiumPro = view.findViewById(R.id.btn_premium_pro);
                if (btnPremiumPro != null) {
                    missingId = R.id.tv_buy_lite;
                    MaterialTextView tvBuyLite = view.findViewById(R.id.tv_buy_lite);
                    if (tvBuyLite != null) {
                        missingId = R.id.tv_buy_pro;
                        MaterialTextView tvBuyPro = view.findViewById(R.id.tv_buy_pro);
                        if (tvBuyPro != null) {
                            missingId = R.id.tv_free_features;
                            MaterialTextView tvFreeFeatures = view.findViewById(R.id.tv_free_features);
                            if (tvFreeFeatures != null) {
                                missingId = R.id.tv_free_member;
                                MaterialTextView tvFreeMember = view.findViewById(R.id.tv_free_member);
                                if (tvFreeMember != null) {
                                    missingId = R.id.tv_premium_member;
                                    MaterialTextView tvPremiumMember = view.findViewById(R.id.tv_premium_member);
                                    if (tvPremiumMember != null) {
                                        missingId = R.id.tv_status;
                                        MaterialTextView tvStatus = view.findViewById(R.id.tv_status);
                                        if (tvStatus != null) {
                                            q = new ActivityPurchaseBinding((ConstraintLayout) view, barrier,
                                                    btnPremiumLite, btnPremiumPro, tvBuyLite, tvBuyPro,
                                                    tvFreeFeatures, tvFreeMember, tvPremiumMember, tvStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view fails at once with its resource name instead of leaving a partial
        // binding.
        if (q == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        binding = q;

        setContentView(view);

        this.getScreenHelper().setUp(this, null);

        e.b.c.a actionBar = N();
        // The action bar may be absent, so the home button is enabled only when it exists.
        if (actionBar != null) {
            actionBar.o(true);
        }

        ActivityPurchaseBinding binding = this.binding;

        /* Fix single line \n problem by replacing them with System.lineSeparator() */
        String ss = getString(R.string.free_features);
        String separator = System.lineSeparator();
        // Every \n is replaced with the platform line separator, e.g. "a\nb\nc" with separator
        // "\r\n" becomes "a\r\nb\r\nc"; text without \n is left as is.
        int index = ss.indexOf("\n");
        if (index >= 0) {
            // Only an initial size for one newline; the builder grows when there are more.
            int capacity = ss.length() - 1 + separator.length();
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
            ss = builder.append(ss, start, ss.length()).toString();
        }

        binding.tvFreeFeatures.setText(ss);

        /* Initializing prices for skus and setting onClick listener on both buttons */
        binding = this.binding;
        Button button = binding.btnPremiumLite;
        // Button labels show the prices stored in preferences under these keys.
        button.setText(PrefUtils.getString(getPrefs(), "ic_premium_default_price", null, 2));
        binding = this.binding;
        button = binding.btnPremiumPro;
        button.setText(PrefUtils.getString(getPrefs(), "ic_premium_pro_price", null, 2));
        binding = this.binding;
        button = binding.btnPremiumLite;
        // Index 0 buys the lite plan and 1 the pro plan; PlanClickListener maps them to product
        // ids.
        button.setOnClickListener(new PlanClickListener(0, this));
        binding = this.binding;
        button = binding.btnPremiumPro;
        button.setOnClickListener(new PlanClickListener(1, this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseActivity.logDefault(this, "onOptionsItemSelected : item.title = " + item.getTitle(), null, 2, null);
        switch (item.getItemId()) {
            case android.R.id.home:
                j.a();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void updatePremiumLite(boolean isEnabled) {
        super.updatePremiumLite(isEnabled);
        BaseActivity.logDefault(this, "updatePremiumLite : isEnabled = " + isEnabled, null, 2, null);

        if (isEnabled) {
            ActivityPurchaseBinding binding = this.binding;
            TextView textView = binding.tvStatus;
            textView.setText(getString(R.string.you_are_lite_member));
            ActivityPurchaseBinding binding2 = this.binding;
            Button button = binding2.btnPremiumLite;
            // 8 is View.GONE.
            button.setVisibility(8);
            ActivityPurchaseBinding binding3 = this.binding;
            TextView textView2 = binding3.tvBuyLite;
            textView2.setVisibility(8);
            PurchaseEvents.onProductEnabled("ic_premium_default");
            // Runs only when the purchase was started from a button on this screen.
            if (this.pendingLiteAction) {
                j.a();
            }
        }
        this.pendingLiteAction = false;
    }

    @Override
    public void updatePremiumPro(boolean isEnabled) {
        super.updatePremiumPro(isEnabled);
        BaseActivity.logDefault(this, "updatePremiumPro : isEnabled = " + isEnabled, null, 2, null);

        // Pro hides the lite controls too, so both plans disappear from the screen.
        if (isEnabled) {
            ActivityPurchaseBinding binding = this.binding;
            TextView textView = binding.tvStatus;
            textView.setText(getString(R.string.you_are_pro_member));
            ActivityPurchaseBinding binding2 = this.binding;
            Button button = binding2.btnPremiumLite;
            button.setVisibility(8);
            ActivityPurchaseBinding binding3 = this.binding;
            TextView textView2 = binding3.tvBuyLite;
            textView2.setVisibility(8);
            ActivityPurchaseBinding binding4 = this.binding;
            Button button2 = binding4.btnPremiumPro;
            button2.setVisibility(8);
            ActivityPurchaseBinding binding5 = this.binding;
            TextView textView3 = binding5.tvBuyPro;
            textView3.setVisibility(8);
            PurchaseEvents.onProductEnabled("ic_premium_pro");
            if (this.pendingProAction) {
                j.a();
            }
        }
        this.pendingProAction = false;
    }

}
