/*
 * Wraps the Google Mobile Ads SDK for the app's banner, native and interstitial ads. Constructing
 * it initializes the SDK and starts preloading two interstitials, a general one and a splash one.
 * Each is held in a static field with a static loading flag, so all instances share at most one
 * cached ad and one request in flight per kind. The show methods use the cached ad and start the
 * next load once it is dismissed or fails to show; when no ad is ready, the caller's callback runs
 * at once. Two static counters, checked against remote-config thresholds, decide which button
 * clicks and screen openings show the general interstitial.
 */
package com.elbetec.dictionaryandlanguagetranslator.util.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal;
import com.elbetec.dictionaryandlanguagetranslator.R;
import com.elbetec.dictionaryandlanguagetranslator.util.constant.FirebaseConstants;

public class AdMobManager {
    private static final String TAG = "AdMobManager";
    /**
     * The general interstitial that is ready to show, or null when none is loaded or it has just
     * been used. Being static, it is shared by every AdMobManager instance.
     */
    private static InterstitialAd mInterstitialAd;
    private static InterstitialAd mInterstitialAdSplash;
    /**
     * True while a general load request is outstanding. Together with the null check in
     * loadInterstitial, it stops a second request from starting.
     */
    private static boolean isInterstitialLoading = false;
    private static boolean isInterstitialLoadingSplash = false;

    /**
     * Every new instance calls MobileAds.initialize again. The static guards mean it starts no
     * duplicate interstitial load while an ad is cached or loading.
     */
    public AdMobManager(Context context) {
        log("AdMobManager");
        MobileAds.initialize(context);
        loadInterstitial(context);
        loadInterstitialSplash(context);
    }

    private void loadInterstitial(Context context) {
        log("loadInterstitial : mInterstitialAd = " + mInterstitialAd + " : " +
                "isInterstitialLoading = " + isInterstitialLoading);
        // Both conditions must hold. If an ad is already cached or a request is in flight, nothing
        // new is requested. The flag is set before load, so a call made before the callback
        // arrives is skipped.
        if (mInterstitialAd == null && !isInterstitialLoading) {
            isInterstitialLoading = true;
            InterstitialAd.load(
                    context,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            log("loadInterstitial : onAdFailedToLoad : loadAdError = " + loadAdError);
                            super.onAdFailedToLoad(loadAdError);
                            // After a failure the flag is cleared and no retry is scheduled here.
                            // The next showInterstitial call that finds no ad starts another load.
                            isInterstitialLoading = false;
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            log("loadInterstitial : onAdLoaded");
                            super.onAdLoaded(interstitialAd);
                            // The ad stays cached until a show call uses it, and the flag is
                            // cleared so a later load is allowed again.
                            isInterstitialLoading = false;
                            mInterstitialAd = interstitialAd;
                        }
                    });
        }
    }

    private void loadInterstitialSplash(Context context) {
        log("loadInterstitial : mInterstitialAdSplash = " + mInterstitialAdSplash + " : " +
                "isInterstitialLoadingSplash = " + isInterstitialLoadingSplash);
        // Uses the same guard as loadInterstitial, but on separate fields, so the splash and
        // general ads load and are used independently.
        if (mInterstitialAdSplash == null && !isInterstitialLoadingSplash) {
            isInterstitialLoadingSplash = true;
            InterstitialAd.load(
                    context,
                    "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID",
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // The log text reuses the general loadInterstitial wording, so splash
                            // and general load events read alike in the logs.
                            log("loadInterstitial : onAdFailedToLoad : loadAdError = " + loadAdError);
                            super.onAdFailedToLoad(loadAdError);
                            isInterstitialLoadingSplash = false;
                            mInterstitialAdSplash = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            log("loadInterstitial : onAdLoaded");
                            super.onAdLoaded(interstitialAd);
                            isInterstitialLoadingSplash = false;
                            mInterstitialAdSplash = interstitialAd;
                        }
                    });
        }
    }

    private void log(String s) {
        // Every message is logged at error level whatever its meaning, and the same text goes to
        // Crashlytics with an E/TAG prefix. ApplicationGlobal.instance must already be set before
        // any method here runs.
        Log.e(TAG, s);
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/" + TAG + ": " + s);
    }

    /**
     * Callers put their next step in onAdComplete. It runs after the ad is dismissed or fails to
     * show, or right away when no ad is shown.
     */
    public interface InterstitialCallback {
        void onAdComplete();
    }

    /**
     * Receives the loaded native ad, so the caller can keep it and later pass it to destroyNative.
     */
    public interface NativeAdCallback {
        void returnNativeAd(NativeAd nativeAd);
    }

    /**
     * Inflates the native-ad layout with no parent and fills its text fields. It hides the media,
     * icon and rating views when the ad lacks those assets, registers each child view with the
     * NativeAdView, and binds the ad last.
     */
    private NativeAdView setUpViews(Context context, NativeAd nativeAd) {
        log("setUpViews");
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.view_admob_native_ads_layout, null);
        ImageView iconView = nativeAdView.findViewById(R.id.iconView);
        TextView headlineView = nativeAdView.findViewById(R.id.headlineView);
        TextView advertiserView = nativeAdView.findViewById(R.id.advertiserView);
        RatingBar starRatingView = nativeAdView.findViewById(R.id.starRatingView);
        TextView bodyView = nativeAdView.findViewById(R.id.bodyView);
        MediaView mediaView = nativeAdView.findViewById(R.id.mediaView);
        TextView priceView = nativeAdView.findViewById(R.id.priceView);
        TextView storeView = nativeAdView.findViewById(R.id.storeView);
        Button callToActionView = nativeAdView.findViewById(R.id.callToActionView);

        headlineView.setText(nativeAd.getHeadline());
        advertiserView.setText(nativeAd.getAdvertiser());
        bodyView.setText(nativeAd.getBody());
        priceView.setText(nativeAd.getPrice());
        storeView.setText(nativeAd.getStore());
        callToActionView.setText(nativeAd.getCallToAction());

        if (nativeAd.getMediaContent() == null) {
            mediaView.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setMediaContent(nativeAd.getMediaContent());
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getStarRating() == null) {
            starRatingView.setVisibility(View.GONE);
        } else {
            starRatingView.setVisibility(View.VISIBLE);
            // The star rating goes through its string form to a float, so a rating of 4.5 becomes
            // 4.5f.
            starRatingView.setRating(Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
        }

        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setAdvertiserView(advertiserView);
        nativeAdView.setStarRatingView(starRatingView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setPriceView(priceView);
        nativeAdView.setStoreView(storeView);
        nativeAdView.setCallToActionView(callToActionView);

        // setNativeAd is called only after every asset view is registered, so the SDK sees the
        // complete set of views it should track.
        nativeAdView.setNativeAd(nativeAd);
        return nativeAdView;
    }

    /**
     * Destroys every AdView child of the container but leaves the children in place. Other kinds
     * of views are ignored.
     */
    public void destroyBanner(@NonNull FrameLayout adContainer) {
        log("destroyBanner");
        if (adContainer == null) {
            return;
        }
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            if (adContainer.getChildAt(i) instanceof AdView) {
                ((AdView) adContainer.getChildAt(i)).destroy();
            }
        }
    }

    /**
     * Accepts null. Pass the ad received through NativeAdCallback once its view is no longer
     * shown.
     */
    public void destroyNative(NativeAd nativeAd) {
        log("destroyNative : nativeAd = " + nativeAd);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Pauses each AdView child. It matches a container filled by showBannerAd, which holds a
     * single AdView.
     */
    public void pauseBanner(@NonNull FrameLayout adContainer) {
        log("pauseBanner");
        if (adContainer == null) {
            return;
        }
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            if (adContainer.getChildAt(i) instanceof AdView) {
                ((AdView) adContainer.getChildAt(i)).pause();
            }
        }
    }

    /**
     * The counterpart of pauseBanner: it resumes each AdView child found in the container.
     */
    public void resumeBanner(@NonNull FrameLayout adContainer) {
        log("resumeBanner");
        if (adContainer == null) {
            return;
        }
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            if (adContainer.getChildAt(i) instanceof AdView) {
                ((AdView) adContainer.getChildAt(i)).resume();
            }
        }
    }

    /**
     * Builds a new AdView of the given size, starts its load, then replaces whatever the container
     * held. The banner appears once the load completes. The listener only logs, so after a failed
     * load the container shows no ad.
     */
    public void showBannerAd(Context context, @NonNull FrameLayout adContainer, AdSize adSize) {
        log("showBannerAd");
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                log("showBannerAd : onAdClicked");
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                log("showBannerAd : onAdClosed");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                log("showBannerAd : onAdFailedToLoad : loadAdError = " + loadAdError);
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                log("showBannerAd : onAdImpression");
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                log("showBannerAd : onAdLoaded");
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                log("showBannerAd : onAdOpened");
                super.onAdOpened();
            }
        };
        // Create a new ad view.
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Replace ad container with new ad view.
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());
        // After this the container holds only the new AdView, which is still loading.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * With no cached ad, the callback runs synchronously before this returns, and a load starts
     * for next time. Otherwise the callback waits until the ad is dismissed or fails to show.
     */
    public void showInterstitial(Activity context, InterstitialCallback interstitialCallback) {
        log("showInterstitial : mInterstitialAd = " + mInterstitialAd +
                " : interstitialCallback = " + interstitialCallback);

        if (mInterstitialAd == null) {
            if (interstitialCallback != null) {
                interstitialCallback.onAdComplete();
            }
            loadInterstitial(context);
        } else {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    log("showInterstitial : onAdDismissedFullScreenContent");
                    super.onAdDismissedFullScreenContent();
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdComplete();
                    }
                    // The field must be cleared before loadInterstitial is called, because the
                    // load guard skips while an ad is cached. A shown interstitial is not reused.
                    mInterstitialAd = null;
                    loadInterstitial(context);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    log("showInterstitial : onAdFailedToShowFullScreenContent : adError = " + adError);
                    super.onAdFailedToShowFullScreenContent(adError);
                    // An ad that failed to show is dropped and reloaded like a dismissed one, and
                    // the caller's flow goes on.
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdComplete();
                    }
                    mInterstitialAd = null;
                    loadInterstitial(context);
                }

                @Override
                public void onAdImpression() {
                    log("showInterstitial : onAdImpression");
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    log("showInterstitial : onAdShowedFullScreenContent");
                    super.onAdShowedFullScreenContent();
                }
            };
            // The content callback is attached before show, so the dismissal and failure events
            // reach it.
            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            mInterstitialAd.show(context);

            // Showing an ad restarts both trigger counters. After an interstitial from either
            // trigger, the click count and the screen-open count both begin again from zero.
            CURRENT_SCREEN_OPEN_COUNT = 0;
            CURRENT_BUTTON_CLICK_COUNT = 0;
        }
    }

    /**
     * Counts button clicks since the last interstitial, compared with the KEY_BUTTON_CLICK_COUNT
     * remote value.
     */
    private static int CURRENT_BUTTON_CLICK_COUNT = 0;

    public void showInterstitialButtonClick(Activity context, InterstitialCallback interstitialCallback) {
        log("showInterstitialButtonClick");

        // The threshold is read from Remote Config on every call, so a changed value applies from
        // the next click.
        long count = ApplicationGlobal.instance.firebaseRemoteConfig.getLong(FirebaseConstants.KEY_BUTTON_CLICK_COUNT);
        // The helper's return value is stored back because the int counter is passed by value.
        CURRENT_BUTTON_CLICK_COUNT = interstitialClickCount(context, CURRENT_BUTTON_CLICK_COUNT,
                count, interstitialCallback);
    }

    /**
     * Counts screen openings since the last interstitial, compared with the KEY_SCREEN_OPEN_COUNT
     * remote value.
     */
    private static int CURRENT_SCREEN_OPEN_COUNT = 0;

    public void showInterstitialScreenOpen(Activity context, InterstitialCallback interstitialCallback) {
        log("showInterstitialScreenOpen");
        long count = ApplicationGlobal.instance.firebaseRemoteConfig.getLong(FirebaseConstants.KEY_SCREEN_OPEN_COUNT);
        CURRENT_SCREEN_OPEN_COUNT = interstitialClickCount(context, CURRENT_SCREEN_OPEN_COUNT,
                count, interstitialCallback);
    }

    /**
     * Increments the counter and, once it reaches targetCount, resets it to zero and calls
     * showInterstitial. Otherwise it only runs the callback. With targetCount 3, calls one and two
     * return 1 and 2 and run the callback, and call three returns 0 and tries to show an ad. A
     * targetCount of 0 or 1 makes every call try to show. If no ad is cached at the threshold, the
     * count still resets.
     */
    private int interstitialClickCount(Activity context, int currentClickCount, long targetCount,
                                       InterstitialCallback interstitialCallback) {
        currentClickCount++;
        log("buttonClickCountCal : targetClick = " + targetCount + " : currentClick = " + currentClickCount);
        if (currentClickCount >= targetCount) {
            currentClickCount = 0;
            showInterstitial(context, interstitialCallback);
        } else {
            if (interstitialCallback != null) {
                interstitialCallback.onAdComplete();
            }
        }
        return currentClickCount;
    }


    /**
     * The splash counterpart of showInterstitial, using its own cached ad and load method. Unlike
     * showInterstitial, it leaves the click and screen-open counters unchanged.
     */
    public void showInterstitialSplash(Activity context, InterstitialCallback interstitialCallback) {
        log("showInterstitial : mInterstitialAdSplash = " + mInterstitialAdSplash
                + " : interstitialCallback = " + interstitialCallback);
        if (mInterstitialAdSplash == null) {
            if (interstitialCallback != null) {
                interstitialCallback.onAdComplete();
            }
            loadInterstitialSplash(context);
        } else {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    log("showInterstitial : onAdDismissedFullScreenContent");
                    super.onAdDismissedFullScreenContent();
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdComplete();
                    }
                    // Clearing the field first lets loadInterstitialSplash pass its null guard and
                    // fetch a fresh splash ad.
                    mInterstitialAdSplash = null;
                    loadInterstitialSplash(context);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    log("showInterstitial : onAdFailedToShowFullScreenContent : adError = " + adError);
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdComplete();
                    }
                    mInterstitialAdSplash = null;
                    loadInterstitialSplash(context);
                }

                @Override
                public void onAdImpression() {
                    log("showInterstitial : onAdImpression");
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    log("showInterstitial : onAdShowedFullScreenContent");
                    super.onAdShowedFullScreenContent();
                }
            };
            mInterstitialAdSplash.setFullScreenContentCallback(fullScreenContentCallback);
            mInterstitialAdSplash.show(context);
        }
    }

    /**
     * Loads one native ad on each call. When it arrives, its filled view replaces the container's
     * contents and the ad is handed to nativeAdCallback, which must not be null. On a failed load
     * the listener only logs, so the container is left unchanged and the callback is never called.
     */
    public void showNativeAd(Activity activity, FrameLayout adContainer, NativeAdCallback nativeAdCallback) {
        log("showNativeAd");
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                log("showNativeAd : onAdClicked");
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                log("showNativeAd : onAdClosed");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                log("showNativeAd : onAdFailedToLoad : loadAdError = " + loadAdError);
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                log("showNativeAd : onAdImpression");
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                log("showNativeAd : onAdLoaded");
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                log("showNativeAd : onAdOpened");
                super.onAdOpened();
            }
        };
        // Runs only on a successful load. setUpViews builds a new view for each ad, so earlier
        // views are not reused.
        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = nativeAd -> {
            log("showNativeAd : onNativeAdLoaded");
            NativeAdView nativeAdView = setUpViews(activity, nativeAd);
            adContainer.removeAllViews();
            adContainer.addView(nativeAdView);
            nativeAdCallback.returnNativeAd(nativeAd);
        };
        // The loader is built per call and not kept, so each call issues an independent native
        // request.
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(nativeAdLoadedListener)
                .withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
