package com.dorneza.hasib.photocompressorandresizer;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.j;

import c.a.a.a.c0;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e0;
import c.a.a.a.e_2;
import c.a.a.a.f_2;
import c.a.a.a.g0;
import c.a.a.a.g_2;
import c.a.a.a.h;
import c.a.a.a.h0;
import c.a.a.a.i0;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.m0;
import c.a.a.a.o;
import c.a.a.a.p;
import c.a.a.a.r;
import c.a.a.a.x;
import app.core.ConsumeListener;
import app.core.ShowcaseListener;
import app.util.StringUtils;
import compressor.app.core.components.prefs.AppPreferences;
import app.security.PurchaseValidator;

import com.android.billingclient.api.ProxyBillingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Screen for buying the lite or pro product. A button click stores the product id and starts a
 * connection. A successful connection queries that product's details, and those details launch the
 * purchase screen. Purchase results are handled in g().
 */
public class UpgradeActivity extends j implements k, View.OnClickListener {

    private static final String TAG = "UpgradeActivity";
    public c_2 billingClient;

    // product ID
    private static final String SKU_LITE = "ic_premium_default";
    private static final String SKU_PRO = "ic_premium_pro";
    /**
     * Pro is the default so that a purchase started without a button choice targets the pro
     * product.
     */
    public String selectedSku = SKU_PRO;

    public AppPreferences settingsHelper;
    public Button buyLiteButton, buyProButton;
    public TextView memberText, contactUsText;
    /**
     * Set from the "BACK" intent extra. It auto-starts a pro purchase on create and closes the
     * activity once a purchase is saved.
     */
    public boolean backFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        Toolbar toolbar = findViewById(R.id.toolbarUpgrade);
        K(toolbar);
        if (G() != null) {
            G().m(true);
        }

        buyLiteButton = findViewById(R.id.buy_lite_btn);
        buyProButton = findViewById(R.id.buy_pro_btn);
        memberText = findViewById(R.id.member_text);
        contactUsText = findViewById(R.id.contact_us_text);

        settingsHelper = AppPreferences.getInstance(this);
        billingClient = new d_2(true, this, this);

        // This needs settingsHelper and memberText assigned first, so it cannot move above those
        // lines.
        updateMemberText();
        buyLiteButton.setOnClickListener(this);
        buyProButton.setOnClickListener(this);
        contactUsText.setOnClickListener(this);

        if (getIntent() != null) {
            backFlag = getIntent().getBooleanExtra("BACK", false);

            // if got upgrade request then play pro by default
            if (backFlag) {
                // performClick goes through onClick, which selects SKU_PRO and starts the billing
                // connection. It must stay after the listeners are set above, or the click does
                // nothing.
                buyProButton.performClick();
            }
        }

        // The intro defaults to shown. The flag is cleared right after the showcase is started, so
        // it appears once per install unless the preference is reset.
        if(settingsHelper.preferences.getBoolean("UPGRADE_ACC_INTRO", true)) {
            c.e.a.c_2 config = c.e.a.c_2.c(buyProButton,
                    getResources().getString(R.string.upgrade_intro_text));
            config.z = true;
            config.d = 65;
            config.x = true;
            config.e(0.8F);
            config.i = R.color.colorAccent;
            c.e.a.d_2.h(this, config, new ShowcaseListener(this));
            StringUtils.putBoolean(settingsHelper.preferences,"UPGRADE_ACC_INTRO", false);
        }
    }

    /**
     * Shared preference for update premium
     *
     */
    public final void savePremiumStatus(boolean isPremiumPro) {

        SharedPreferences sharedPref = getSharedPreferences("IC_SETTINGS_SP", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // This only ever sets a flag to true and never clears one. The pro key ends in an
        // underscore and the lite key does not, so the exact strings decide which flag is written.
        editor.putBoolean(isPremiumPro ? "IS_PREMIUM_PRO_" : "IS_PREMIUM_LITE", true);
        editor.apply();

        updateMemberText();

        // The activity closes itself after a purchase only when it was opened with the BACK extra.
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
    public void g(g_2 br, List<c.a.a.a.j> list) {

        // purchase complete
        if (br.a == 0 && list != null
                && list.size() > 0) {
            // Only the first purchase in the list is inspected, validated, acknowledged and saved.
            Log.d(TAG, "onPurchasesUpdated:  " + list.get(0).a);

            String signedData = list.get(0).a;
            String signature = list.get(0).b;
            boolean isValidPurchase = false;
            try {
                isValidPurchase = PurchaseValidator.verifyPurchase(signedData, signature);
            } catch (IOException e) {
                Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            }
            // An IOException from the validator leaves isValidPurchase false. The method returns
            // before acknowledging or saving anything.
            if (!isValidPurchase) {
                c.g.a.e_2.b_2 snackbar = new c.g.a.e_2.b_2(this);
                snackbar.f = "Sorry security issue, Not valid";
                snackbar.b_4 = getResources().getColor(R.color.colorYellow);
                snackbar.d = Color.WHITE;
                snackbar.g = Gravity.BOTTOM;
                snackbar.e = 1;
                snackbar.c_4 = R.drawable.ic_close_white;
                snackbar.a();
                return;
            }

            c.g.a.e_2.b_2 snackbar = new c.g.a.e_2.b_2(this);
            snackbar.f = getString(R.string.you_are_now_premium_user);
            snackbar.b_4 = getResources().getColor(R.color.colorSkyBlue);
            snackbar.d = Color.WHITE;
            snackbar.g = Gravity.BOTTOM;
            snackbar.e = 1;
            snackbar.c_4 = R.drawable.ic_right_white;
            snackbar.a();

            c.a.a.a.j p = list.get(0);

            // acknowledge a purchased item that is not acknowledged yet (state 4 means pending)
            int purchaseState = p.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // A missing "acknowledged" field counts as true. Only an explicit false triggers
            // acknowledgement.
            if (purchaseState == 1 && !p.c.optBoolean("acknowledged", true)) {
                String purchaseToken = p.a();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2(null);
                acknowledgeParams.a = purchaseToken;
                d_2 client = (d_2) billingClient;
                if (!client.c()) {
                    acknowledgeListener.a(x.l);
                } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                    c.f.a.a.f.f.b_2.h("BillingClient", "Please provide a valid purchase token.");
                    acknowledgeListener.a(x.i);
                } else if (!client.l) {
                    acknowledgeListener.a(x.b);
                } else if (client.e(new i0(client, acknowledgeParams, acknowledgeListener), 30000L,
                        new m0(acknowledgeListener)) == null) {
                    acknowledgeListener.a(client.g());
                }
            }

            // save it
            if (list.get(0).b().equals(SKU_PRO))
                savePremiumStatus(true);
            else
                savePremiumStatus(false);

        } else { // error
            // A code of 0 with a null or empty list also ends up here.
            errorHandle(br.a);
        }
    }

    /**
     * Error handling with respect to billing response
     *
     * @param billingResponseCode Response code
     */
    public final void errorHandle(int billingResponseCode) {
        String msg;
        if (billingResponseCode == 2)
            msg = "Check Your Network Connection";
        else if (billingResponseCode == -3) {
            msg = "Timeout, Try again later";
        } else if (billingResponseCode == 7) {
            msg = "You already Purchased";

            //consume your inventory.
            List<c.a.a.a.j> pl = billingClient.a("inapp").a;

            if (pl != null)
                for (c.a.a.a.j p : pl) {
                    //get token
                    String pt = p.a();

                    // This throws out of errorHandle, so any remaining items are left unconsumed
                    // and no snackbar is shown.
                    if (pt == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    h consumeParams = new h(null);
                    consumeParams.a = pt;
                    ConsumeListener consumeListener = new ConsumeListener(this);
                    d_2 client = (d_2) billingClient;
                    g_2 consumeResult;
                    if (!client.c()) {
                        consumeResult = x.l;
                    } else {
                        // A non-null result means consumeListener is called later, so the loop
                        // moves on. Otherwise it is called at once with the immediate result.
                        if (client.e(new h0(client, consumeParams, consumeListener), 30000L,
                                new g0(consumeListener, consumeParams)) != null) {
                            continue;
                        }
                        consumeResult = client.g();
                    }
                    consumeListener.a(consumeResult, consumeParams.a);
                }
        } else if (billingResponseCode == 5) {
            msg = "Something wrong with app, contact with developer";
            Toast.makeText(this, "Unexpected Error Occur", Toast.LENGTH_SHORT).show();
        } else
            msg = "An Unknown Error Occur, you can check internet connection";

        // Code 1 gets no snackbar, only the log line below. Every other code, including
        // unrecognised ones, shows msg.
        if (billingResponseCode != 1) {
            c.g.a.e_2.b_2 snackbar = new c.g.a.e_2.b_2(this);
            snackbar.f = msg;
            snackbar.b_4 = getResources().getColor(R.color.colorAccent);
            snackbar.d = Color.WHITE;
            snackbar.g = Gravity.BOTTOM;
            snackbar.e = 1;
            snackbar.c_4 = R.drawable.ic_close_white;
            snackbar.a();
        }
        Log.d(TAG, "errorHandle: " + billingResponseCode);
    }

    @Override
    public void onClick(View v) {
        // The two buy buttons fall through to the connection call at the end. Every click starts a
        // new connection attempt.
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

            // Without an app that handles mailto, startActivity would throw. With this check the
            // click does nothing instead.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }

            // The contact view and any unknown view return before the billing connection is
            // started.
            return;
        } else
            return;

        //start the connection
        billingClient.b(connectionListener);
    }

    /**
     * update memberText
     */
    public final void updateMemberText() {
        String userType = "free";
        if (settingsHelper.isPremiumLite())
            userType = "premium lite";
        // Pro is checked last, so it wins when both flags are set.
        if (settingsHelper.isPremiumPro())
            userType = "premium pro";
        memberText.setText(getString(R.string.your_are_dash_member, userType));
    }

    /**
     * Connection listener
     */
    public e_2 connectionListener = new e_2() {
        @Override
        public void b(g_2 br) {
            // Any non-zero connection code is dropped without a message.
            if (br.a == 0) {
                List<String> skuList = new ArrayList<>();
                // selectedSku is read when the connection callback runs, not when the button was
                // clicked. Clicking the other button before this point changes which product is
                // queried.
                skuList.add(selectedSku);
                // query the sku details of the selected sku
                ArrayList<String> skusToQuery = new ArrayList<>(skuList);
                d_2 client = (d_2) billingClient;
                g_2 result;
                if (!client.c()) {
                    result = x.l;
                } else if (TextUtils.isEmpty("inapp")) {
                    c.f.a.a.f.f.b_2.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = x.g;
                } else {
                    // A non-null result means skuDetailsListener is called later. Otherwise it is
                    // called now with a null list, which routes the code to errorHandle.
                    if (client.e(new c0(client, "inapp", skusToQuery, null, skuDetailsListener), 30000L,
                            new e0(skuDetailsListener)) != null) {
                        return;
                    }
                    result = client.g();
                }
                skuDetailsListener.a(result, null);

            }
        }

        // Shown on disconnect. The connection is not retried until the user clicks a buy button
        // again.
        @Override
        public void a() {
            // Billing service disconnected
            Toast.makeText(UpgradeActivity.this,
                    "Service Disconnected, Try after a moment!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Callback for the sku details query
     */
    public m skuDetailsListener = new m() {
        @Override
        public void a(g_2 br, List<l> skuDetailsList) {

            // A null or empty list is treated like an error and passes br.a to errorHandle, even
            // when br.a is 0.
            if (br.a == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {

                //get the sku details
                l skuDetails = skuDetailsList.get(0);

                //create an arraylist
                ArrayList<l> skuDetailsArrayList = new ArrayList<>();

                //add the sku details in array list
                skuDetailsArrayList.add(skuDetails);

                // To buy
                if (skuDetailsArrayList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (l details : skuDetailsArrayList) {
                    if (details == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuDetailsArrayList.size() > 1) {
                    l firstDetails = skuDetailsArrayList.get(0);
                    String firstType = firstDetails.b();
                    for (l details : skuDetailsArrayList) {
                        if (!firstType.equals(details.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackageName = firstDetails.c();
                    if (TextUtils.isEmpty(firstPackageName)) {
                        for (l details : skuDetailsArrayList) {
                            if (!TextUtils.isEmpty(details.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        for (l details : skuDetailsArrayList) {
                            if (!firstPackageName.equals(details.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }
                // Every field except g is left empty or zero. This makes hasExtraParams depend
                // only on whether the product has a package name.
                f_2 f = new f_2(null);
                f.a = null;
                f.b = null;
                f.e = null;
                f.c = null;
                f.d = null;
                f.f = 0;
                f.g = skuDetailsArrayList;
                f.h = false;

                // launch the billing flow
                d_2 client = (d_2) billingClient;
                g_2 responseCode;
                // Every path through this labelled block sets responseCode before leaving it. The
                // two "break launch" exits skip client.d(responseCode) below. A non-zero
                // buy-intent code is instead passed to client.d.b.a.g with a null list, and a
                // started purchase screen reports nothing further here.
                launch:
                {
                    if (client.c()) {
                        ArrayList<l> flowSkuDetails = new ArrayList<>();
                        flowSkuDetails.addAll(f.g);
                        l first = flowSkuDetails.get(0);
                        String skuType = first.b();
                        if (skuType.equals("subs") && !client.h) {
                            c.f.a.a.f.f.b_2.h("BillingClient", "Current client doesn't support subscriptions.");
                            responseCode = x.n;
                        } else {
                            boolean isSubscriptionUpdate = f.c != null;
                            if (isSubscriptionUpdate && !client.i) {
                                c.f.a.a.f.f.b_2.h("BillingClient",
                                        "Current client doesn't support subscriptions update.");
                                responseCode = x.o;
                            } else {
                                boolean allHavePackageName = true;
                                for (l details : f.g) {
                                    if (details.c().isEmpty()) {
                                        allHavePackageName = false;
                                        break;
                                    }
                                }
                                boolean hasExtraParams = f.h || f.b != null || f.a != null || f.e != null
                                        || f.f != 0 || allHavePackageName;
                                if (hasExtraParams && !client.j) {
                                    c.f.a.a.f.f.b_2.h("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    responseCode = x.h;
                                } else {
                                    String skus = "";
                                    for (int i = 0; i < flowSkuDetails.size(); i++) {
                                        skus = skus + flowSkuDetails.get(i);
                                        if (i < flowSkuDetails.size() - 1) {
                                            skus = skus + ", ";
                                        }
                                    }
                                    c.f.a.a.f.f.b_2.e("BillingClient",
                                            "Constructing buy intent for " + skus + ", item type: " + skuType);
                                    Callable callable;
                                    if (client.j) {
                                        Bundle extraParams = new Bundle();
                                        extraParams.putString("playBillingLibraryVersion", client.b);
                                        int prorationMode = f.f;
                                        if (prorationMode != 0) {
                                            extraParams.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(f.b)) {
                                            extraParams.putString("accountId", f.b);
                                        }
                                        if (!TextUtils.isEmpty(f.e)) {
                                            extraParams.putString("obfuscatedProfileId", f.e);
                                        }
                                        if (f.h) {
                                            extraParams.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(f.c)) {
                                            extraParams.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{f.c})));
                                        }
                                        if (!TextUtils.isEmpty(f.d)) {
                                            extraParams.putString("oldSkuPurchaseToken", f.d);
                                        }
                                        if (client.l && client.p) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (!first.b.optString("skuDetailsToken").isEmpty()) {
                                            extraParams.putString("skuDetailsToken", first.b.optString("skuDetailsToken"));
                                        }
                                        if (!TextUtils.isEmpty(first.c())) {
                                            extraParams.putString("skuPackageName", first.c());
                                        }
                                        if (!TextUtils.isEmpty(client.r)) {
                                            extraParams.putString("accountName", client.r);
                                        }
                                        if (flowSkuDetails.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(flowSkuDetails.size() - 1);
                                            for (int i = 1; i < flowSkuDetails.size(); i++) {
                                                additionalSkus.add(flowSkuDetails.get(i).a());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        }
                                        // With f.h false, as set above, this yields 9 when
                                        // client.l is true and 6 otherwise.
                                        int apiVersion = client.l ? 9 : f.h ? 7 : 6;
                                        callable = new p(client, apiVersion, first, skuType, f, extraParams);
                                    } else {
                                        callable = isSubscriptionUpdate ? new o(client, f, first) : new r(client, first, skuType);
                                    }
                                    // 5000L is 5 seconds, used both when scheduling the callable
                                    // and when waiting on its result. A slower reply ends in the
                                    // timeout branch.
                                    Future future = client.e(callable, 5000L, null);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int code = c.f.a.a.f.f.b_2.a(buyIntentBundle, "BillingClient");
                                        String debugMessage = c.f.a.a.f.f.b_2.g(buyIntentBundle, "BillingClient");
                                        if (code != 0) {
                                            c.f.a.a.f.f.b_2.h("BillingClient",
                                                    "Unable to buy item, Error response code: " + code);
                                            g_2.a_2 resultBuilder = g_2.a();
                                            resultBuilder.a = code;
                                            resultBuilder.b = debugMessage;
                                            responseCode = resultBuilder.a();
                                            client.d.b.a.g(responseCode, null);
                                            break launch;
                                        }
                                        // The PendingIntent from the buy-intent bundle is
                                        // forwarded unchanged together with client.s. Only the
                                        // screen launch is known here, not the purchase outcome.
                                        Intent intent = new Intent(UpgradeActivity.this, ProxyBillingActivity.class);
                                        intent.putExtra("result_receiver", client.s);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        startActivity(intent);
                                        responseCode = x.k;
                                        break launch;
                                    } catch (TimeoutException | CancellationException e) {
                                        c.f.a.a.f.f.b_2.h("BillingClient",
                                                "Time out while launching billing flow: ; for sku: " + skus
                                                        + "; try to reconnect");
                                        responseCode = x.m;
                                    } catch (Exception e) {
                                        c.f.a.a.f.f.b_2.h("BillingClient",
                                                "Exception while launching billing flow: ; for sku: " + skus
                                                        + "; try to reconnect");
                                        responseCode = x.l;
                                    }
                                }
                            }
                        }
                    } else {
                        responseCode = x.l;
                    }
                    client.d(responseCode);
                }

                // Only logs. No other code is acted on.
                if (responseCode.a == 0) {
                    Log.d(TAG, "onSkuDetailsResponse: billingResponseCode");
                }

            } else
                errorHandle(br.a);

        }
    };

    /**
     * After acknowledge listener for non-consumable item handling
     */
    public c.a.a.a.b_2 acknowledgeListener = new c.a.a.a.b_2() {
        @Override
        public void a(g_2 br) {
            // The result is only logged. A failed acknowledgement is not retried, and the saved
            // premium status is not changed.
            if (br.a != 0) {
                Log.w(TAG, "onAcknowledgePurchaseResponse: Code - " + br.a);
            } else {
                Log.d(TAG, "onAcknowledgePurchaseResponse: everything good!");
            }
        }
    };
}
