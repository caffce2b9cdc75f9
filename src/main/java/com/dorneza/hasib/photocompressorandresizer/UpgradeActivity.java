/*
 * Sells a lite or a pro one-time in-app upgrade through the Play Billing client and shows the
 * user's current membership level. The selectedSku field carries the chosen product from a button
 * click, through connectionListener and skuDetailsListener, to the purchase flow.
 * onPurchasesUpdated then checks the signature, acknowledges the purchase, saves the lite or pro
 * flag and refreshes the member text, or passes the failure code to errorHandle. The screen also
 * opens a mail app for contact and shows a one-time tap-target intro on the pro button.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.muddzdev.styleabletoast.StyleableToast;
import app.core.ConsumeListener;
import app.core.ShowcaseListener;
import app.util.StringUtils;
import compressor.app.core.components.prefs.AppPreferences;
import app.security.PurchaseValidator;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for buying the lite or pro product. A button click stores the product id and starts a
 * connection. A successful connection queries that product's details, and those details launch the
 * purchase screen. Purchase results are handled in onPurchasesUpdated().
 */
public class UpgradeActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnClickListener {

    private static final String TAG = "UpgradeActivity";
    /**
     * Built once in onCreate with this activity as the purchase listener. Each buy click calls
     * startConnection on this same client.
     */
    public BillingClient billingClient;

    // product ID
    private static final String SKU_LITE = "ic_premium_default";
    private static final String SKU_PRO = "ic_premium_pro";
    /**
     * Read only when billing setup succeeds, so it holds the product from the most recent click.
     * It starts as the pro product, the same one that the automatic click for BACK selects.
     */
    public String selectedSku = SKU_PRO;

    public AppPreferences settingsHelper;
    public Button buyLiteButton, buyProButton;
    public TextView memberText, contactUsText;
    /**
     * True when the caller passed the BACK extra. It auto-starts the pro purchase and makes
     * savePremiumStatus close the screen after a successful purchase.
     */
    public boolean backFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        Toolbar toolbar = findViewById(R.id.toolbarUpgrade);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        buyLiteButton = findViewById(R.id.buy_lite_btn);
        buyProButton = findViewById(R.id.buy_pro_btn);
        memberText = findViewById(R.id.member_text);
        contactUsText = findViewById(R.id.contact_us_text);

        settingsHelper = AppPreferences.getInstance(this);
        // Pending purchases are enabled, so onPurchasesUpdated can receive purchases that are not
        // yet in the PURCHASED state.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        // This call needs settingsHelper and memberText, so it must stay after the two assignments
        // above.
        updateMemberText();
        buyLiteButton.setOnClickListener(this);
        buyProButton.setOnClickListener(this);
        contactUsText.setOnClickListener(this);

        if (getIntent() != null) {
            backFlag = getIntent().getBooleanExtra("BACK", false);

            // if got upgrade request then play pro by default
            if (backFlag) {
                // This goes through onClick, so it sets selectedSku to pro and starts the billing
                // connection before the screen is drawn.
                buyProButton.performClick();
            }
        }

        // The intro defaults to shown and the flag is cleared right away, so it appears only on
        // the first visit, even if the user dismisses it.
        if(settingsHelper.preferences.getBoolean("UPGRADE_ACC_INTRO", true)) {
            TapTarget config = TapTarget.forView(buyProButton,
                    getResources().getString(R.string.upgrade_intro_text))
                    .tintTarget(true).targetRadius(65).drawShadow(true).outerCircleAlpha(0.8F).outerCircleColor(R.color.colorAccent);
            TapTargetView.showFor(this, config, new ShowcaseListener(this));
            StringUtils.putBoolean(settingsHelper.preferences,"UPGRADE_ACC_INTRO", false);
        }
    }

    /**
     * Shared preference for update premium
     *
     */
    public final void savePremiumStatus(boolean isPremiumPro) {

        // This writes to the "IC_SETTINGS_SP" file directly, while updateMemberText reads through
        // settingsHelper.
        SharedPreferences sharedPref = getSharedPreferences("IC_SETTINGS_SP", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Only a true value is ever written here, so calling this never clears a premium level
        // that was stored earlier.
        editor.putBoolean(isPremiumPro ? "IS_PREMIUM_PRO_" : "IS_PREMIUM_LITE", true);
        editor.apply();

        updateMemberText();

        // The screen closes only when it was opened with BACK. Otherwise it stays open and shows
        // the updated text.
        if (backFlag)
            finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPurchasesUpdated(BillingResult br, List<Purchase> list) {

        // purchase complete
        if (br.getResponseCode() == 0 && list != null
                && list.size() > 0) {
            // Response code 0 is BillingResponseCode.OK. Only the first purchase in the list is
            // read, logged, verified and saved.
            Log.d(TAG, "onPurchasesUpdated:  " + list.get(0).getOriginalJson());

            String signedData = list.get(0).getOriginalJson();
            String signature = list.get(0).getSignature();
            boolean isValidPurchase = false;
            try {
                // An IOException leaves isValidPurchase false, so a purchase that could not be
                // checked is treated the same as an invalid one.
                isValidPurchase = PurchaseValidator.verifyPurchase(signedData, signature);
            } catch (IOException e) {
                Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            }
            // This early return skips the success toast, the acknowledgement and the saving of the
            // premium flag.
            if (!isValidPurchase) {
                new StyleableToast.Builder(this).text("Sorry security issue, Not valid")
                        .backgroundColor(getResources().getColor(R.color.colorYellow)).textColor(Color.WHITE)
                        .gravity(Gravity.BOTTOM).length(Toast.LENGTH_LONG).iconStart(R.drawable.ic_close_white).show();
                return;
            }

            new StyleableToast.Builder(this).text(getString(R.string.you_are_now_premium_user))
                    .backgroundColor(getResources().getColor(R.color.colorSkyBlue)).textColor(Color.WHITE)
                    .gravity(Gravity.BOTTOM).length(Toast.LENGTH_LONG).iconStart(R.drawable.ic_right_white).show();

            // The acknowledgement is requested only when the purchase is PURCHASED and not yet
            // acknowledged. Its result is only logged in acknowledgeListener.
            Purchase p = list.get(0);

            // acknowledge a purchased item that is not acknowledged yet
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(p.getPurchaseToken()).build(), acknowledgeListener);
            }

            // save it
            if (list.get(0).getSku().equals(SKU_PRO))
                savePremiumStatus(true);
            else
                savePremiumStatus(false);

        } else { // error
            // This also handles OK with a null or empty list, which falls to the unknown-error
            // message.
            errorHandle(br.getResponseCode());
        }
    }

    /**
     * Error handling with respect to billing response
     *
     * @param billingResponseCode Response code
     */
    public final void errorHandle(int billingResponseCode) {
        // The codes follow BillingResponseCode: 2 SERVICE_UNAVAILABLE, -3 SERVICE_TIMEOUT, 7
        // ITEM_ALREADY_OWNED, 5 DEVELOPER_ERROR and 1 USER_CANCELED.
        String msg;
        if (billingResponseCode == 2)
            msg = "Check Your Network Connection";
        else if (billingResponseCode == -3) {
            msg = "Timeout, Try again later";
        } else if (billingResponseCode == 7) {
            // For an owned item, every cached INAPP purchase is consumed, with a new
            // ConsumeListener for each one, so the product can be bought again.
            msg = "You already Purchased";

            //consume your inventory.
            List<Purchase> pl = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

            if (pl != null)
                for (Purchase p : pl) {
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(),
                            new ConsumeListener(this));
                }
        } else if (billingResponseCode == 5) {
            // Code 5 shows this short toast and then the styled toast below with msg.
            msg = "Something wrong with app, contact with developer";
            Toast.makeText(this, "Unexpected Error Occur", Toast.LENGTH_SHORT).show();
        } else
            msg = "An Unknown Error Occur, you can check internet connection";

        // A user cancel (1) still sets the unknown-error message but shows no toast. Every code is
        // still logged below.
        if (billingResponseCode != 1) {
            new StyleableToast.Builder(this).text(msg).backgroundColor(getResources().getColor(R.color.colorAccent))
                    .textColor(Color.WHITE).gravity(Gravity.BOTTOM).length(Toast.LENGTH_LONG).iconStart(R.drawable.ic_close_white).show();
        }
        Log.d(TAG, "errorHandle: " + billingResponseCode);
    }

    @Override
    public void onClick(View v) {
        // A lite or pro click only sets selectedSku and falls through to startConnection. For
        // example, clicking lite stores SKU_LITE, and setup then queries that product.
        if (buyLiteButton.getId() == v.getId())
            selectedSku = SKU_LITE;

        else if (buyProButton.getId() == v.getId())
            selectedSku = SKU_PRO;

        else if (v.getId() == contactUsText.getId()) {

            String[] TO = {"contact@northwind.example"};
            String eSubject = "I’d like to contact from " + getString(R.string.app_name);
            String eBody = "Hello Northwind," + "\n\n\n\n" + "Best regards" + "\n" +
                    "User Name";

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, eSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, eBody);

            // The mail intent is started only if some app can handle mailto, so with no mail app
            // the click does nothing.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }

            // The contact click and clicks on any other view return here, so they never open a
            // billing connection.
            return;
        } else
            return;

        //start the connection
        billingClient.startConnection(connectionListener);
    }

    /**
     * update memberText
     */
    public final void updateMemberText() {
        // Pro is checked last, so a user flagged as both lite and pro is shown as "premium pro".
        String userType = "free";
        if (settingsHelper.isPremiumLite())
            userType = "premium lite";
        if (settingsHelper.isPremiumPro())
            userType = "premium pro";
        memberText.setText(getString(R.string.your_are_dash_member, userType));
    }

    /**
     * Connection listener
     */
    public BillingClientStateListener connectionListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult br) {
            // A setup result other than OK is ignored without any message.
            if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<String> skuList = new ArrayList<>();
                skuList.add(selectedSku);
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP).build(), skuDetailsListener);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // This only shows a toast. There is no reconnect here, so the next buy click starts a
            // new connection.
            Toast.makeText(UpgradeActivity.this,
                    "Service Disconnected, Try after a moment!", Toast.LENGTH_SHORT).show();
        }
    };

    public SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult br, List<SkuDetails> skuDetailsList) {

            // Only the first item is used, because the query asked for the single selectedSku. An
            // empty or failed result goes to errorHandle.
            if (br.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {

                BillingResult responseCode = billingClient.launchBillingFlow(UpgradeActivity.this,
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());

                // The result of launching the flow is only logged. The outcome of the purchase
                // itself arrives in onPurchasesUpdated.
                if (responseCode.getResponseCode() == 0) {
                    Log.d(TAG, "onSkuDetailsResponse: billingResponseCode");
                }

            } else
                errorHandle(br.getResponseCode());

        }
    };

    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult br) {
            // A failed acknowledgement is only logged as a warning. The premium status has already
            // been saved, so it is not undone.
            if (br.getResponseCode() != 0) {
                Log.w(TAG, "onAcknowledgePurchaseResponse: Code - " + br.getResponseCode());
            } else {
                Log.d(TAG, "onAcknowledgePurchaseResponse: everything good!");
            }
        }
    };
}
