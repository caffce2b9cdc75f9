/*
 * Runs the home screen where the user picks photos or videos, resolves them to file paths and
 * starts the single- or multi-file compress screen. onCreate wires the buttons and drawer, adds
 * the banner and interstitial ads once the intro is done, and starts a billing connection for
 * non-premium users who are online. Pick results come back through onActivityResult: a single file
 * is resolved on the UI thread, while several are resolved on a thread pool by ImagePathLoader or
 * VideoPathLoader into the shared imagePaths or videoPaths list. Compress results then show a
 * success snackbar or an interstitial, and disableButtons and enableButtons bracket each pick
 * through the processing flag.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import compressor.app.core.components.BannerAdListener;
import compressor.app.core.components.CloseAppListener;
import compressor.app.core.components.InterstitialAdListener;
import compressor.app.core.components.NavigationItemListener;
import compressor.app.core.components.PermissionAllowListener;
import compressor.app.core.components.RatingPromptRunnable;
import compressor.app.core.components.helpers.BillingConnectionListener;
import compressor.app.core.components.helpers.MediaPickerHelper;
import compressor.app.core.components.helpers.PurchaseUpdateListener;
import compressor.app.core.components.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.muddzdev.styleabletoast.StyleableToast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult for the storage permission.
     */
    private final int storagePermissionReqCode = 101;
    /**
     * Codes for the pick results and for the compress screens started from here; onActivityResult
     * branches on each of them.
     */
    private final int pickImageRequestCode = 27;
    private final int pickVideoRequestCode = 121;
    private final int compressSingleRequestCode = 111;
    private final int compressMultiRequestCode = 112;
    /**
     * Resolved video paths for a multi-video pick; it is replaced on each such pick and filled
     * concurrently by VideoPathLoader.
     */
    public ArrayList<String> videoPaths;

    private final int videoCompressSingleRequestCode = 113;
    private final int videoCompressMultiRequestCode = 114;
    /**
     * Resolved image paths; it is recreated for every image result and filled concurrently by
     * ImagePathLoader when several images are chosen.
     */
    public ArrayList<String> imagePaths;
    public Dialog permissionDialog = null;
    /**
     * Which pick to resume once storage permission is granted: 0 for none, 1 for images, 2 for
     * videos.
     */
    public int pendingPickSource = 0;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public AppCompatButton pickImageButton, pickVideoButton, buyPremiumButton;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public MediaPickerHelper mediaHelper;
    public ProgressBar progressBar;
    /**
     * Core size of the path-resolving pool: the processor count plus two, so 10 on an eight-core
     * device.
     */
    public Integer threadCount = Runtime.getRuntime().availableProcessors() + 2;
    public AppPreferences preferences;
    /**
     * True only in the session that first read FIRST_OPEN as unset; it makes folderSuffix name the
     * output folder.
     */
    public boolean firstOpen = false;
    /**
     * Set by disableButtons and cleared by enableButtons; onStop uses it to tell whether a pick is
     * still being handled.
     */
    public boolean processing = false;
    /**
     * Success text held back while an interstitial is shown in place of the snackbar.
     */
    public String pendingMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Transparent);
        setContentView(R.layout.activity_old_main);

        toolbar = findViewById(R.id.toolbar_main_acc);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        FirebaseAnalytics.getInstance(this);

        drawerLayout = findViewById(R.id.drawer_layout_main);
        pickImageButton = findViewById(R.id.pick_image_btn);
        pickVideoButton = findViewById(R.id.pick_video_btn);
        buyPremiumButton = findViewById(R.id.buy_premium_btn);
        progressBar = findViewById(R.id.circle_progress_bar);
        pickImageButton.setOnClickListener(this);
        pickVideoButton.setOnClickListener(this);
        buyPremiumButton.setOnClickListener(this);

        mediaHelper = MediaPickerHelper.getInstance(this);
        preferences = AppPreferences.getInstance(this);


        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle indicator with the current state of the start drawer
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.navigation_view_main);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // A launch whose extras carry a nonzero IMAGE_NUM reports that many saved files right
        // away, with an empty folder suffix. Any failure while reading the extras is only logged.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                int resultNum = getIntent().getExtras().getInt(getString(R.string.IMAGE_NUM), 0);
                if (resultNum != 0) {
                    showSnackbar(getString(R.string.success_msg, resultNum, ""));
                }
            }
        }catch (Exception e){
            Log.e("MainActivity", "showSharedFileConfirmation: "+e.getMessage(),e);
        }

        // Ads are created only after the main intro is finished. Until then the container stays
        // empty and interstitialAd stays null, which the result handlers check before showing it.
        if (!preferences.shouldShowMainIntro()) {
            // Portrait orientation gets the 250-high rectangle and landscape the 90-high banner.
            bannerAdView = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    ? new AdView(this, "YOUR_FB_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250) : new
                    AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
            LinearLayout adContainer = findViewById(R.id.banner_ad_container);
            adContainer.addView(bannerAdView);
            bannerAdView.setAdListener(new BannerAdListener(this));

            // When banners are hidden the view is still added and given its listener; only the
            // load is skipped.
            if (!preferences.isBannerAdHidden()) {
                bannerAdView.loadAd();
            }

            // Only constructed here; onFilesPicked loads it when the ad counter allows.
            interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            InterstitialAdListener listener = new InterstitialAdListener(this);
            interstitialAd.setAdListener(listener);
        }

        // FIRST_OPEN defaults to true, so the first launch sees it, clears it and keeps firstOpen
        // set for this activity instance only.
        if (preferences.sharedPreferences.getBoolean("FIRST_OPEN", true)) {
            firstOpen = true;
            preferences.sharedPreferences.edit().putBoolean("FIRST_OPEN", false).apply();
        }

        if (!preferences.isPremium()) {
            // Connect to billing only when the device is online
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                // The billing client is not kept in a field; its listeners receive the helper and
                // the client itself.
                MediaPickerHelper helper = this.mediaHelper;
                PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(helper);
                BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchaseListener).build();
                billingClient.startConnection(new BillingConnectionListener(helper, billingClient, this));
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // On API levels above Q the pick and premium buttons are hidden and an image view is shown
        // in their place, and the permission and intro logic below is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            findViewById(R.id.android_11_issue_image).setVisibility(View.VISIBLE);
            pickImageButton.setVisibility(View.INVISIBLE);
            pickVideoButton.setVisibility(View.INVISIBLE);
            buyPremiumButton.setVisibility(View.INVISIBLE);
        } else {
            // Without storage permission a non-cancelable dialog offers either to request it or to
            // close the app; the intro is shown only once permission exists.
            if (!mediaHelper.hasStoragePermission(this)) {
                permissionDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_perm_data_setting_blue)
                        .setTitle("Permission Request").setMessage("Please accept the permission to use Compressor App")
                        .setCancelable(false).setPositiveButton("Allow", new PermissionAllowListener(this))
                        .setNegativeButton("Close App", new CloseAppListener(this)).create();
                permissionDialog.show();
            } else {
                if (preferences.shouldShowMainIntro()) {
                    showPickPhotoIntro();
                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        // Without permission, a click requests it and records which pick to resume, so
        // onRequestPermissionsResult can start that pick after a grant.
        if (pickImageButton.getId() == view.getId()) {
            if (mediaHelper.hasStoragePermission(this)) {
                mediaHelper.pickImages(this);
            } else {
                mediaHelper.requestStoragePermission(this);
                pendingPickSource = 1;
            }
        } else if (pickVideoButton.getId() == view.getId()) {
            if (mediaHelper.hasStoragePermission(this)) {
                mediaHelper.pickVideos(this);
            } else {
                mediaHelper.requestStoragePermission(this);
                pendingPickSource = 2;
            }
        } else if (buyPremiumButton.getId() == view.getId()) {
            startActivity(new Intent(this, UpgradeActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For image picks the result carries URIs under intent_path. The buttons are disabled
        // before resolution and re-enabled on the outcomes below that don't open a compress
        // screen.
        if (requestCode == pickImageRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                disableButtons();
                final ArrayList<Uri> imageUriList = data.getParcelableArrayListExtra("intent_path");
                if (imageUriList == null) {
                    Toast.makeText(this, "No file is selected!", Toast.LENGTH_SHORT).show();
                    return;
                }
                imagePaths = new ArrayList<>();
                // Counts the pick and may preload an interstitial before any path is resolved.
                onFilesPicked();

                // A single image is resolved on the UI thread; a null path means it could not be
                // turned into a file, so no compress screen opens.
                if (imageUriList.size() == 1) {
                    String filePath = mediaHelper.getImagePath(imageUriList.get(0), this);
                    if (filePath != null) {
                        Intent intent = new Intent(this, CompressSingleActivity.class);
                        intent.putExtra("IMAGE_PATH_EXTRA", filePath);
                        startActivityForResult(intent, compressSingleRequestCode);
                    } else {
                        Toast.makeText(this, R.string.invalid_photos_error, Toast.LENGTH_SHORT).show();
                        enableButtons();
                    }
                } else if (imageUriList.size() > 1) {
                    // Several images are resolved off the UI thread. The outer thread hands every
                    // URI to the pool, polls isTerminated until all loaders have finished, then
                    // returns to the UI thread to act on the collected list.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            // Because the LinkedBlockingQueue is unbounded, the pool stays at its
                            // core size of threadCount and extra tasks wait in the queue; idle
                            // threads time out after 100 ms.
                            ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount + 2, 100,
                                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                            for (Uri uri : imageUriList) {
                                executor.execute(new ImagePathLoader(uri));
                            }
                            executor.shutdown();
                            while (!executor.isTerminated()) {
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Paths are added in completion order, which can differ from
                                    // selection order. URIs that resolved to null are dropped, and
                                    // if all of them were dropped an error toast is shown instead.
                                    if (imagePaths.size() != 0) {
                                        Intent intent = new Intent(MainActivity.this, CompressMultiActivity.class);
                                        intent.putStringArrayListExtra("IMAGE_PATH_LIST_EXTRA", imagePaths);
                                        startActivityForResult(intent, compressMultiRequestCode);
                                    } else {
                                        new StyleableToast.Builder(MainActivity.this).text(getString(R.string.invalid_photos_error))
                                                .backgroundColor(getResources().getColor(R.color.colorAccent)).textColor(Color.WHITE)
                                                .gravity(Gravity.BOTTOM).iconStart(R.drawable.ic_error_black).show();
                                        enableButtons();
                                    }
                                }
                            });
                        }
                    };

                    Thread thread = new Thread(r);
                    thread.start();

                } else {
                    enableButtons();
                }
            } else {
                Toast.makeText(this, "No file is selected!", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == pickVideoRequestCode) {

            // Video picks carry URIs under extra_result_selection, and a single video must also
            // pass isSupportedVideo before its screen opens.
            if (resultCode == RESULT_OK && data != null) {
                disableButtons();
                final List<Uri> videoUriList = data.getParcelableArrayListExtra("extra_result_selection");
                onFilesPicked();
                if (videoUriList.size() == 1) {
                    Uri uri = videoUriList.get(0);
                    if (uri != null) {
                        String filePath = mediaHelper.getVideoPath(uri, this);
                        if (mediaHelper.isSupportedVideo(filePath)) {
                            Intent intent = new Intent(this, VideoCompressSingleActivity.class);
                            intent.putExtra("VIDEO_PATH_EXTRA", filePath);
                            startActivityForResult(intent, videoCompressSingleRequestCode);
                        } else {
                            Toast.makeText(this, "Not supported format! We are supported only MP4, MKV, AVI & " + "M4V files." , Toast.LENGTH_LONG).show();
                            enableButtons();
                        }

                    } else {
                        Toast.makeText(this, "Error: file not supported to compress", Toast.LENGTH_SHORT).show();
                    }
                } else if (videoUriList.size() > 1) {
                    // A fresh list is created before the loaders start, because they synchronize
                    // on this object.
                    videoPaths = new ArrayList<>();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount + 2, 100,
                                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                            for (Uri uri : videoUriList) {
                                executor.execute(new VideoPathLoader(uri));
                            }

                            executor.shutdown();
                            while (!executor.isTerminated()) {

                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only videos that resolved to a path and passed
                                    // isSupportedVideo are in this list.
                                    if (videoPaths != null && videoPaths.size() != 0) {
                                        Intent intent = new Intent(MainActivity.this, VideoCompressMultiActivity.class);
                                        intent.putExtra("VIDEO_PATH_LIST_EXTRA", videoPaths);
                                        startActivityForResult(intent, videoCompressMultiRequestCode);
                                    } else {
                                        Toast.makeText(MainActivity.this, "Not supported video Files!",
                                                Toast.LENGTH_LONG).show();
                                        enableButtons();
                                    }

                                }
                            });
                        }
                    };

                    Thread thread = new Thread(r);
                    thread.start();

                } else {
                    enableButtons();
                }
            } else {
                Toast.makeText(this, "No file is selected!", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == compressSingleRequestCode) {
            // After a successful single-image compress, a ready interstitial is shown and the
            // success text waits in pendingMessage. Otherwise the snackbar shows now and the
            // rating prompt may be scheduled.
            if (resultCode != RESULT_OK) {
                return;
            }
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                pendingMessage = getString(R.string.file_save_successfully, folderSuffix());
                interstitialAd.show();
            } else {
                showSnackbar(getString(R.string.file_save_successfully, folderSuffix()));
                if (preferences.sharedPreferences.getBoolean("IS_SHOW_RATING",true)) {
                    // The rating threshold defaults to 3 and is read before it is updated. With 3
                    // compressions and threshold 3, the stored threshold becomes 6 and the prompt
                    // shows after 300 ms. With 4 compressions and threshold 3 it also becomes 6,
                    // but no prompt shows because 4 is not equal to 3.
                    Integer num = preferences.sharedPreferences.getInt("APP_RATING_NUM", 3);
                    // Double the rating threshold once it has been reached
                    if (preferences.getCompressCount() >= num) {
                        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                        editor.putInt("APP_RATING_NUM", num * 2);
                        editor.apply();
                    }
                    boolean showRating = preferences.getCompressCount() == num;
                    if (showRating) {
                        new Handler().postDelayed(new RatingPromptRunnable(this), 300L);
                    }
                }
            }
        } else if (requestCode == compressMultiRequestCode) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            // IMAGE_NUM defaults to -1. With an ad ready, the ad is shown even when the count
            // isn't positive, just without a pending message; without an ad, a non-positive count
            // shows nothing.
            int imageNum = data.getIntExtra(getString(R.string.IMAGE_NUM), -1);
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                if (imageNum > 0) {
                    pendingMessage = getString(R.string.success_msg, imageNum, folderSuffix());
                }
                interstitialAd.show();
            } else {
                if (imageNum <= 0) {
                    return;
                }
                showSnackbar(getString(R.string.success_msg, imageNum, folderSuffix()));
            }
        } else if (requestCode == videoCompressSingleRequestCode) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            // Same choice between ad and snackbar as for a single image, but without the rating
            // prompt.
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                pendingMessage = getString(R.string.file_save_successfully, folderSuffix());
                interstitialAd.show();
            } else {
                showSnackbar(getString(R.string.file_save_successfully, folderSuffix()));
            }
        } else if (requestCode == videoCompressMultiRequestCode) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            // Video counts come back under the same IMAGE_NUM key as image counts.
            int imageNum = data.getIntExtra(getString(R.string.IMAGE_NUM), -1);
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                if (imageNum > 0) {
                    pendingMessage = getString(R.string.success_msg, imageNum, folderSuffix());
                }
                interstitialAd.show();
            } else {
                if (imageNum <= 0) {
                    return;
                }
                showSnackbar(getString(R.string.success_msg, imageNum, folderSuffix()));
            }
        }

    }

    /**
     * Resolves one image URI on a pool thread and adds the path to imagePaths only when it is not
     * null.
     */
    public class ImagePathLoader implements Runnable {
        public Uri uri;

        public ImagePathLoader(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void run() {
            String filePath = mediaHelper.getImagePath(uri, MainActivity.this);
            if (filePath != null) {
                // Several loaders add to the same list concurrently
                synchronized (imagePaths) {
                    imagePaths.add(filePath);
                }
            }
        }
    }

    /**
     * Resolves one video URI on a pool thread and keeps it only if the path is non-null and
     * isSupportedVideo accepts it.
     */
    public class VideoPathLoader implements Runnable {
        public Uri uri;

        public VideoPathLoader(Uri uri) {
            this.uri = uri;

        }

        @Override
        public void run() {
            String filePath = mediaHelper.getVideoPath(uri, MainActivity.this);
            Log.d("MainActivity", "run: " + filePath);
            if (filePath != null && mediaHelper.isSupportedVideo(filePath)) {
                // Several loaders add to the same list concurrently
                synchronized (videoPaths) {
                    videoPaths.add(filePath);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled, and the grant counts only if the first result is
        // PERMISSION_GRANTED.
        if (requestCode == storagePermissionReqCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(drawerLayout, R.string.permission_granted_toast, Snackbar.LENGTH_LONG).show();
                // While the intro is still due it takes priority: it appears after 800 ms, and any
                // recorded pick stays pending.
                if (preferences.shouldShowMainIntro()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPickPhotoIntro();
                        }
                    }, 800L);
                } else {
                    // Otherwise the recorded pick is resumed and then cleared; with nothing
                    // recorded, the method simply returns.
                    if (pendingPickSource == 1) {
                        mediaHelper.pickImages(this);
                    } else if (pendingPickSource == 2) {
                        mediaHelper.pickVideos(this);
                    } else {
                        return;
                    }
                    pendingPickSource = 0;
                }
            } else {
                new StyleableToast.Builder(this).text(getString(R.string.permission_deny_toast))
                        .backgroundColor(getResources().getColor(R.color.colorAccent)).textColor(Color.BLACK)
                        .gravity(Gravity.CENTER).iconStart(R.drawable.ic_error_black).show();
            }
        }
    }

    /**
     * Highlights the image pick button with a tap target. Dismissing it or tapping it clears
     * MAIN_ACC_INTRO so the intro won't show again. A tap also shows the button pressed for 200 ms
     * and then performs a real click, which goes through onClick and its permission check.
     */
    public final void showPickPhotoIntro() {
        TapTarget config = TapTarget.forView(pickImageButton, getResources().getString(R.string.pick_photo_intro),
                getResources().getString(R.string.pick_photo_intro_desc))
                .outerCircleColor(R.color.colorPaste).outerCircleAlpha(0.8f).targetCircleColor(R.color.colorWhite)
                .titleTextColor(R.color.colorWhite).descriptionTextColor(R.color.colorWhite)
                .descriptionTextColor(R.color.colorLightBlack).dimColor(R.color.colorBlack).transparentTarget(false)
                .cancelable(true).tintTarget(true).drawShadow(true).targetRadius(75);

        TapTargetView.showFor(this, config, new TapTargetView.Listener() {
            @Override
            public void onTargetCancel(TapTargetView explainer) {
                explainer.dismiss(false);
                preferences.sharedPreferences.edit().putBoolean("MAIN_ACC_INTRO", false).apply();
            }

            @Override
            public void onTargetClick(TapTargetView explainer) {

                explainer.dismiss(true);
                pickImageButton.setPressed(true);
                pickImageButton.invalidate();
                pickImageButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pickImageButton.setPressed(false);
                        pickImageButton.invalidate();

                        pickImageButton.performClick();
                    }
                }, 200);
                preferences.sharedPreferences.edit().putBoolean("MAIN_ACC_INTRO", false).apply();

            }
        });
    }

    @Override
    public void onStop() {
        // The permission dialog is dismissed here; onStart builds a new one if permission is still
        // missing.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // If a pick is still being handled when the activity stops, for example because a compress
        // screen opened, the buttons are re-enabled so they work on return.
        if (processing) {
            enableButtons();
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {

        // Both ad objects exist only when onCreate got past the intro check, hence the null tests.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Undoes disableButtons: the buttons become usable again, the spinner is hidden and processing
     * is cleared.
     */
    public final void enableButtons() {
        pickImageButton.setEnabled(true);
        pickVideoButton.setEnabled(true);
        buyPremiumButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        processing = false;
    }

    /**
     * Blocks new picks and shows the spinner while a pick result is being resolved.
     */
    public final void disableButtons() {
        pickImageButton.setEnabled(false);
        pickVideoButton.setEnabled(false);
        buyPremiumButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        processing = true;
    }

    /**
     * Runs once per pick result, before any path is resolved. For non-premium users it decides
     * whether to preload the interstitial, and when it does not, or no ad object exists, it calls
     * onAdSkipped on the helper. It then raises the count that the rating prompt reads, so picks
     * are counted rather than finished compressions.
     */
    public final void onFilesPicked() {
        if (!preferences.isPremium()) {
            // Preload an interstitial only when the ad counter allows it
            boolean showAd = MediaPickerHelper.adCounter.getCount() >= 30
                    ? MediaPickerHelper.adCounter.prefs.getBoolean("BOOLEAN_IS_SHOW", true)
                    : MediaPickerHelper.adCounter.getRemainder() == 0;
            // Below a count of 30 the ad counter's remainder must be zero; from 30 on, the stored
            // BOOLEAN_IS_SHOW flag decides, defaulting to true.
            if (showAd) {
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                } else {
                    mediaHelper.onAdSkipped();
                }
            } else {
                mediaHelper.onAdSkipped();
            }
        }
        // Written under COMPRESS_DO_SUCCESSFULLY as one more than getCompressCount returned.
        int compressCount = preferences.getCompressCount() + 1;
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putInt("COMPRESS_DO_SUCCESSFULLY", compressCount);
        editor.apply();
    }

    /**
     * Shows a long snackbar on the drawer layout with the paste-colored background and bold white
     * text. The text view is looked up by the library's snackbar_text id and left unstyled if it
     * is not found.
     */
    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(drawerLayout, message, Snackbar.LENGTH_LONG);
        View snackBarLayout = snackbar.getView();
        snackBarLayout.setBackgroundColor(getResources().getColor(R.color.colorPaste));
        TextView textView = snackBarLayout.findViewById(R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(android.R.color.white));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        snackbar.show();
    }

    /**
     * Fills the trailing slot of the success strings. In the first session it gives "in " plus the
     * folder name plus " folder", so a folder named Compressed yields "in Compressed folder";
     * later sessions get an empty string.
     */
    public final String folderSuffix() {
        if (firstOpen) {
            return "in " + preferences.getFolderName() + " folder";
        }
        return "";
    }

}
