/*
 * Counts a shown interstitial on the shared pick counter, and counts a failed load through the
 * helper's onAdSkipped, so the every-third cycle moves on either way. While the ad covers the
 * screen, the home keeps its success text in pendingMessage; dismissing the ad shows that text
 * once.
 */
package compressor.app.core.components;

import com.dorneza.hasib.photocompressorandresizer.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import compressor.app.core.components.helpers.MediaPickerHelper;

/**
 * The old home's interstitial: a shown ad moves the ad counter on; when it closes, the success
 * text parked in pendingMessage is shown. A failed load counts as a skipped ad.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    private final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onInterstitialDisplayed(Ad ad) { MediaPickerHelper.adCounter.increment(); }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (!activity.pendingMessage.isEmpty()) activity.showSnackbar(activity.pendingMessage);
        // Cleared after showing, so a later dismissal cannot repeat an old message.
        activity.pendingMessage = "";
    }

    @Override
    public void onError(Ad ad, AdError adError) { activity.mediaHelper.onAdSkipped(); }

    @Override
    public void onAdLoaded(Ad ad) { }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
