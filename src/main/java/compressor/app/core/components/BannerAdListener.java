/*
 * Keeps the old home's banner container in step with the ads SDK's load result. A load failure
 * hides the container and a loaded ad shows it, so no empty strip is left on screen while nothing
 * has loaded. Clicks and impressions need no action here.
 */
package compressor.app.core.components;

import android.view.View;

import com.dorneza.hasib.photocompressorandresizer.MainActivity;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/** The old home's banner: its container shows only while an ad is loaded. */
public class BannerAdListener implements AdListener {
    private final MainActivity activity;

    public BannerAdListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onError(Ad ad, AdError adError) { activity.findViewById(R.id.banner_ad_container).setVisibility(View.GONE); }

    @Override
    public void onAdLoaded(Ad ad) { activity.findViewById(R.id.banner_ad_container).setVisibility(View.VISIBLE); }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
