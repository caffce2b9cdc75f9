/*
 * Loads a batch of images, shows them in a grid, compresses them in parallel into the app cache,
 * and then either saves the results to a save directory or writes them back over the originals.
 * originalFiles and workingFiles are parallel lists: one index names the same image in both.
 * Compression replaces entries of workingFiles, and save, replace and share read from it.
 * Compression and saving each run on a background thread; compression fans out to a pool of
 * CompressTask, and saving ends in onSaveFinished. Worker threads reach the UI only by posting to
 * uiHandler.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import id.zelory.compressor.Compressor;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.photo.compressor.app.CompressDoneRunnable;
import com.photo.compressor.app.CompressErrorRunnable;
import com.photo.compressor.app.MediaScanListener;
import com.photo.compressor.app.OutOfMemoryRunnable;
import app.compressor.common.core.ProceedClickListener;
import com.photo.compressor.app.SaveFinishedRunnable;
import com.photocompressor.app.core.SaveIntroListener;
import com.photo.compressor.app.SaveIntroRunnable;
import app.compressor.common.core.SkipClickListener;
import com.photo.compressor.app.UserIntroRunnable;
import com.photo.compressor.app.adapter.ImageGridAdapter;
import com.photo.compressor.app.dialog.ProgressHelper;
import com.photocompressor.app.core.image.ImageFormats;
import com.photocompressor.app.core.dialog.CompressDialogFragment;
import com.photo.compressor.app.fragment.CompressProgressFragment;
import compressor.app.core.components.prefs.AppPreferences;
import compressor.app.core.components.helpers.MediaPickerHelper;
import com.photocompressor.app.core.util.StorageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CompressMultiActivity extends AppCompatActivity implements CompressDialogFragment.CompressSettingsListener, View.OnClickListener {

    private static final String TAG = "CompressMultiActivity";

    public Toolbar toolbar;
    /**
     * Paths taken from the intent; setupToolbar shows its size in the title. In the share case
     * only paths that resolved to a file are added.
     */
    public ArrayList<String> imagePaths;
    public List<String> fileNames;
    public GridView gridView;

    public Button saveButton, replaceButton;

    public TextView totalSizeText, saveText;

    /**
     * Set by the first back press and cleared 2200 ms later; a second press inside that window
     * exits.
     */
    public boolean exitPending = false;
    public boolean fromShareIntent = false;
    /**
     * Images are classified by whether the path contains "/storage/emulated". hasSdCardImages
     * decides whether replacing asks for confirmation first.
     */
    public Boolean hasEmulatedImages = false;
    public Boolean hasSdCardImages = false;

    public AdView adView;
    public ProgressHelper progressHelper;

    public FrameLayout overlayLayout;
    public ProgressBar progressBar;

    /**
     * Absolute paths written by the latest save or replace, handed to the media scanner in
     * onSaveFinished.
     */
    public ArrayList<String> savedPaths;

    /**
     * Created on the main thread with the no-argument constructor, so it is bound to the main
     * looper and every post runs on the UI thread.
     */
    public Handler uiHandler = new Handler();

    public StorageHelper storageHelper;
    public MediaPickerHelper pathResolver;
    public AppPreferences appPreferences;

    /**
     * Static, so it is shared across instances. Each save resets it to 0, copyFile adds 1 per
     * successful copy, and onSaveFinished treats any nonzero value as success.
     */
    public static Integer savedCount = 0;
    /**
     * Sizes the compression thread pool in compressAllFiles.
     */
    public Integer cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Non-null while the per-image progress fragment is attached; onBackPressed removes that
     * fragment before anything else.
     */
    public CompressProgressFragment compressFragment;

    /**
     * Settings from the compress dialog. A value of -1 in qualityOverride or qualityChoice, or 0
     * in resizeChoice, means nothing was chosen, and showCompressDialog then falls back to the
     * stored defaults.
     */
    public Integer qualityOverride = -1, qualityChoice = -1, resizeChoice = 0;
    /**
     * Parallel lists of equal length. workingFiles starts out holding the same File objects as
     * originalFiles; each CompressTask swaps its own slot for the compressed cache file.
     */
    public List<File> originalFiles, workingFiles;

    /**
     * Null means no format was chosen: saving keeps each file's extension, and compression writes
     * JPEG.
     */
    public Bitmap.CompressFormat outputFormat = null;
    /**
     * Turns true on the first compression request; from then on sharing sends workingFiles instead
     * of originalFiles.
     */
    public boolean useWorkingCopies = false;

    /**
     * Reads images either from an "IMAGE_PATH_LIST_EXTRA" string list or from an image
     * ACTION_SEND_MULTIPLE share, filling originalFiles, workingFiles and fileNames. Every branch
     * that finds nothing returns early without toolbar, grid or click listeners. Such a branch
     * still creates progressHelper, loads the ad for non-buyers and may schedule the intro.
     * progressHelper must exist on every path because onDestroy reads its dialog without a null
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_multi);

        gridView = findViewById(R.id.gridViewID);
        saveButton = findViewById(R.id.multiSaveBtn);
        replaceButton = findViewById(R.id.multiReplaceBtn);

        totalSizeText = findViewById(R.id.totalSizeID);
        saveText = findViewById(R.id.save_textview);

        overlayLayout = findViewById(R.id.transparentLayout);
        progressBar = findViewById(R.id.circleProgressBar);

        // These lists must exist before the intent is parsed, since both input branches append to
        // them.
        originalFiles = new ArrayList<>();
        workingFiles = new ArrayList<>();
        fileNames = new ArrayList<>();

        // On API 21+, elevation stacks the overlay and the spinner above the rest, with the
        // spinner one level higher; older versions move both views to the front of their parent
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overlayLayout.setElevation(2);
            progressBar.setElevation(3);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        } else {
            overlayLayout.bringToFront();
            progressBar.bringToFront();
        }

        storageHelper = StorageHelper.getInstance(this);
        appPreferences = AppPreferences.getInstance(this);
        pathResolver = MediaPickerHelper.getInstance(this);

        Bundle extras = getIntent().getExtras();
        String action = getIntent().getAction();
        String type = getIntent().getType();

        // Null entries are skipped, so originalFiles can be shorter than imagePaths.
        if (extras != null && extras.getStringArrayList("IMAGE_PATH_LIST_EXTRA") != null) {

            imagePaths = extras.getStringArrayList("IMAGE_PATH_LIST_EXTRA");
            if (imagePaths != null && imagePaths.size() > 0) {
                for (String path : imagePaths) {

                    if (path != null) {

                        File f = new File(path);

                        originalFiles.add(f);
                        workingFiles.add(f);

                        if(!hasEmulatedImages && path.contains("/storage/emulated")) hasEmulatedImages = true;
                        else if(!hasSdCardImages && !path.contains("/storage/emulated")) hasSdCardImages = true;

                    }
                }

                // Built after the loop so that fileNames[i] matches originalFiles[i].
                for (File f : originalFiles) {
                    if (f != null) fileNames.add(f.getName());
                    else fileNames.add("Image Name..");
                }
            }
            else {
                // An empty list leaves the screen with disabled buttons and no grid.
                Snackbar.make(findViewById(R.id.compressSingleLayout), "Invalid Format or images", Snackbar.LENGTH_LONG).show();
                storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, true);
                progressHelper = new ProgressHelper(this);
                if (!this.appPreferences.isPurchased()) {
                    this.adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                    LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                    adContainer.addView(this.adView);
                    this.adView.loadAd();
                }
                if (this.appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_INTRO", true)) {
                    this.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CompressMultiActivity.showCompressIntro(CompressMultiActivity.this);
                        }
                    }, 300);
                }
                return;
            }

        }
        else if(Intent.ACTION_SEND_MULTIPLE.equals(action) && extras != null && type != null) {
            if (type.startsWith("image/")) {
                fromShareIntent = true;
                ArrayList<Uri> imageUri = extras.getParcelableArrayList(Intent.EXTRA_STREAM);

                if (imageUri == null) {
                    storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, true);
                    progressHelper = new ProgressHelper(this);
                    if (!appPreferences.isPurchased()) {

                        this.adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                        LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                        adContainer.addView(this.adView);
                        this.adView.loadAd();
                    }

                    if (appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_INTRO", true)) {
                        this.uiHandler.postDelayed(new Runnable() {

                            public void run() {
                                CompressMultiActivity.showCompressIntro(CompressMultiActivity.this);
                            }
                        }, 300);
                        return;
                    }
                    return;
                }

                imagePaths = new ArrayList<>();
                // Without the no-limit entitlement, only the first 20 URIs are kept, or 100 with
                // the extended limit, and the pro dialog is shown. Example: with 25 shared at a
                // limit of 20, indices 20..24 are removed and 20 remain.
                if(!appPreferences.hasNoLimit()) {
                    int limit;
                    if(appPreferences.hasExtendedLimit()) limit = 100;
                    else limit = 20;
                    if(limit < imageUri.size()) {
                        ArrayList<Uri> newUriList = new ArrayList<>();
                        for (int i = limit; i < imageUri.size(); i++) {
                            newUriList.add(imageUri.get(i));
                        }
                        imageUri.removeAll(newUriList);
                        storageHelper.showProDialog(CompressMultiActivity.this);
                    }
                }

                for(Uri uri : imageUri) {
                    // URIs that resolve to no path are dropped without notice.
                    String path = pathResolver.getPath(uri, CompressMultiActivity.this);

                    if (path != null) {

                        imagePaths.add(path);

                        File f = new File(path);

                        originalFiles.add(f);
                        workingFiles.add(f);

                        if(!hasEmulatedImages && path.contains("/storage/emulated")) hasEmulatedImages = true;
                        else if(!hasSdCardImages && !path.contains("/storage/emulated")) hasSdCardImages = true;

                    }
                }

                for (File f : originalFiles) {
                    if (f != null) fileNames.add(f.getName());
                    else fileNames.add("Image Name..");
                }

                // Reached when the share had URIs but none resolved to a file.
                if(originalFiles.size() <= 0) {
                    storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, true);
                    progressHelper = new ProgressHelper(this);
                    if (!this.appPreferences.isPurchased()) {
                        this.adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                        LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                        adContainer.addView(this.adView);
                        this.adView.loadAd();
                    }
                    if (this.appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_INTRO", true)) {
                        this.uiHandler.postDelayed(new Runnable() {

                            public void run() {
                                CompressMultiActivity.showCompressIntro(CompressMultiActivity.this);
                            }
                        }, 300);
                    }
                    return;
                }

            } else {
                // The shared content was not an image type.
                storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, true);
                progressHelper = new ProgressHelper(this);
                if (!appPreferences.isPurchased()) {
                    adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                    LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                    adContainer.addView(adView);
                    adView.loadAd();
                }
                if (appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_INTRO", true)) {
                    uiHandler.postDelayed(new Runnable() {

                        public void run() {
                            CompressMultiActivity.showCompressIntro(CompressMultiActivity.this);
                        }
                    }, 300);
                    return;
                }
                return;
            }
        }
        else {
            // There is no path list and no multi-image share, so there is nothing to show.
            storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, true);
            progressHelper = new ProgressHelper(this);
            if (!this.appPreferences.isPurchased()) {
                this.adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                adContainer.addView(this.adView);
                this.adView.loadAd();
            }
            if (this.appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_INTRO", true)) {
                this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CompressMultiActivity.showCompressIntro(CompressMultiActivity.this);
                    }
                }, 300);
            }
            return;
        }

        // Reached from the path-list branch, or from a share with at least one resolved file. The
        // toolbar is set up here, before the intro that targets its menu item is posted.
        setupToolbar();
        setupGrid(false);

        saveButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);

        storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, true);
        progressHelper = new ProgressHelper(this);
        if (!appPreferences.isPurchased()) {
            // More than four images get the 50-dp banner; otherwise the 250-dp rectangle is used.
            if (imagePaths != null && imagePaths.size() > 4) {
                adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            } else {
                adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
            }
            LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
            adContainer.addView(adView);
            adView.loadAd();
        }
        // Posted 300 ms later, so it runs after onCreate returns. showCompressIntro clears the
        // flag, so the intro is scheduled only while the preference is still true.
        if(appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_INTRO", true)) {
            uiHandler.postDelayed(new Runnable() {

                public void run() {
                    CompressMultiActivity.showCompressIntro(CompressMultiActivity.this);
                }
            }, 300);
        }

    }

    /**
     * The title is the photos_text string formatted with imagePaths.size(), so imagePaths must be
     * non-null here.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbarCompressMulti);
        toolbar.inflateMenu(R.menu.multi_compress_menu);
        setTitle(getString(R.string.photos_text, imagePaths.size()));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows workingFiles when fromWorkingList is true, else originalFiles. The adapter gets an
     * array copy, so later changes to the list appear only after another setupGrid call. Tapping a
     * cell opens the progress fragment at that position.
     */
    public final void setupGrid(boolean fromWorkingList) {

        List<File> targetList;

        if(fromWorkingList) targetList = workingFiles;
        else targetList = originalFiles;

        ImageGridAdapter gridViewAdapter = new ImageGridAdapter(getApplicationContext(), targetList.toArray(new File[targetList.size()]));

        gridView.setAdapter(gridViewAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CompressMultiActivity.showCompressFragment(CompressMultiActivity.this, position);
            }
        });

        totalSizeText.setText(storageHelper.formatSize(storageHelper.getTotalSize(targetList)));
        saveText.setText(storageHelper.getSavedText(originalFiles, targetList));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_compress_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dismisses a progress dialog that is still showing and destroys the ad before the activity
     * goes.
     */
    @Override
    public void onDestroy() {
        ProgressHelper helper = progressHelper;
        Dialog dialog = helper.dialog;
        if (dialog != null && dialog.isShowing()) helper.dialog.dismiss();
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Back first closes an open progress fragment; otherwise it takes two presses within 2200 ms
     * to exit.
     */
    @Override
    public void onBackPressed() {
        if(compressFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(compressFragment).commit();
            compressFragment = null;
        }
        else {
            if (exitPending) ExitHelper.exit();
            else {
                this.exitPending = true;
                Toast.makeText(CompressMultiActivity.this, "Please press Back again to exit!", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 2200);
            }
        }
    }

    /**
     * Save copies every workingFiles entry into the save directory under a unique name, on a
     * worker thread. Replace needs a purchase. With any non-emulated image it asks first;
     * otherwise it overwrites the emulated originals through startSaving(false).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, false);

            savedCount = 0;
            overlayLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Built by plain concatenation: getSaveDirectory must start with a separator,
                    // and since fileName is appended directly below, it must also end with one.
                    // mkdir creates only the last level.
                    final String directoryPath = Environment.getExternalStorageDirectory() + appPreferences.getSaveDirectory();

                    savedPaths = new ArrayList<>();

                    File dir = new File(directoryPath);

                    // A failed directory still reaches onSaveFinished with savedCount at 0, which
                    // reports failure and finishes the activity.
                    if (!dir.exists() && !dir.mkdir()) {
                        showError(appPreferences.getSaveDirectory() + " directory create failed, Try again later.");
                    } else {
                        for (File f : workingFiles) {

                            // Swap the extension to match the chosen output format
                            String newFileName = f.getName();
                            // Example: "IMG_1.png" with outputFormat JPG becomes "IMG_1.jpg"; with
                            // a null format the name is kept.
                            Bitmap.CompressFormat format = outputFormat;
                            if (format == ImageFormats.JPG) {
                                newFileName = newFileName.substring(0, newFileName.lastIndexOf(".")) + ".jpg";
                            } else if (format == ImageFormats.PNG) {
                                newFileName = newFileName.substring(0, newFileName.lastIndexOf(".")) + ".png";
                            } else if (format == ImageFormats.WEBP) {
                                newFileName = newFileName.substring(0, newFileName.lastIndexOf(".")) + ".webp";
                            }
                            String fileName = storageHelper.getUniqueFileName(directoryPath, newFileName);
                            File saveFile = new File(directoryPath + fileName);

                            // copyFile only writes to a file it creates itself, so an existing
                            // target is removed first.
                            if (saveFile.exists() && !saveFile.delete()) {
                                showError(getString(R.string.cant_able_to_delelte, saveFile.getAbsolutePath()));
                            }

                            // Only successful copies are recorded for the media scan.
                            if (copyFile(f, saveFile)) {
                                savedPaths.add(saveFile.getAbsolutePath());
                            }
                        }
                    }

                    onSaveFinished(CompressMultiActivity.this);

                }
            }).start();

        } else {
            if (v.getId() == replaceButton.getId()) {
                if (appPreferences.isPurchased()) {
                    // The dialog's listeners decide between skipping and including the SD card
                    // images.
                    if (hasSdCardImages) {
                        new AlertDialog.Builder(this).setIcon(R.drawable.ic_help_black).setCancelable(false)
                                .setTitle(R.string.confirm_text).setMessage(R.string.sdcard_img_confirm)
                                .setNegativeButton(R.string.skip, new SkipClickListener(this))
                                .setPositiveButton(R.string.proceed, new ProceedClickListener(this)).show();
                    } else {
                        startSaving(false);
                    }
                } else {
                    storageHelper.showProDialog(CompressMultiActivity.this);
                }
            }
        }

    }

    /**
     * The compress item opens the settings dialog. Share copies the current files (the compressed
     * ones once a compression has been requested) and offers them through a chooser.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.compressMultiID) {
            showCompressDialog();
        }
        else if(id == R.id.multi_share_menu_id) {


            ArrayList<Uri> uriList = shareImages(useWorkingCopies?workingFiles:originalFiles);

            if(uriList.size() > 0) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));

            }
            else Snackbar.make(findViewById(R.id.compressMultiLayout), getResources().getString(R.string.cant_share_file), Snackbar.LENGTH_LONG).show();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the dialog's choices, shows the progress dialog and starts compression on a new
     * thread, since compressAllFiles blocks until every task ends. Quality is capped: 100 becomes
     * 95, while 80 stays 80.
     */
    @Override
    public void onCompressSettings(Integer newQualityOverride, Integer newQualityChoice, Integer newResizeChoice, Bitmap.CompressFormat newOutputFormat) {
        this.qualityOverride = newQualityOverride;
        this.qualityChoice = newQualityChoice;
        this.resizeChoice = newResizeChoice;
        this.outputFormat = newOutputFormat;

        final Integer cappedQuality;

        storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, false);

        Dialog dialog = this.progressHelper.dialog;
        if (dialog != null) {
            dialog.show();
        }

        // From here on, sharing uses the compressed working copies.
        if (!this.useWorkingCopies) {
            this.useWorkingCopies = true;
        }

        if (newQualityOverride >= 95) {
            cappedQuality = 95;
        } else {
            cappedQuality = newQualityOverride;
        }

        final Integer newResizeChoiceFinal = newResizeChoice;
        final Bitmap.CompressFormat newOutputFormatFinal = newOutputFormat;

        new Thread(new Runnable() {

            public void run() {
                CompressMultiActivity.compressAllFiles(CompressMultiActivity.this, cappedQuality, newResizeChoiceFinal, newOutputFormatFinal);
            }
        }).start();

    }

    /**
     * Posts to the UI thread, so worker threads may call it.
     */
    public final void showError(String errorMessage) {
        uiHandler.post(new ErrorToastRunnable(this, errorMessage));
    }

    /**
     * Copies src into dst only if dst did not exist and could be created; an existing dst yields
     * an error toast and false. The whole source is moved in one transferFrom call. Each success
     * adds 1 to savedCount; an IOException becomes an error toast and false.
     */
    public final boolean copyFile(File src, File dst) {
        try {

            if (dst.createNewFile()) {
                FileChannel inChannel = new FileInputStream(src).getChannel();
                FileChannel outChannel = new FileOutputStream(dst).getChannel();
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                inChannel.close();
                outChannel.close();
                savedCount++;
                return true;
            } else {
                uiHandler.post(new ErrorToastRunnable(this, "Error: Unable to create file!"));
            }

        } catch (IOException e) {
            showError("Error while save file!. Details: " + e.getMessage());
        }
        return false;
    }

    /**
     * Adds a progress fragment over compressMultiLayout that shows workingFiles from the tapped
     * position, and keeps it in compressFragment so that back can remove it.
     */
    public static void showCompressFragment(CompressMultiActivity activity, Integer position) {

        activity.compressFragment = new CompressProgressFragment();

        activity.compressFragment.setImages(activity.workingFiles, activity.fileNames, position, activity.getApplicationContext());

        activity.getSupportFragmentManager().beginTransaction().add(R.id.compressMultiLayout, activity.compressFragment).commit();

    }

    /**
     * Replace path: runs saveAllFiles and then onSaveFinished on one worker thread. With
     * proceedWithSdCardImages false, non-emulated images are skipped.
     */
    public final void startSaving(final boolean proceedWithSdCardImages) {
        storageHelper.setButtonsState(saveButton, replaceButton, this, false, false, false);
        savedCount = 0;
        this.overlayLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {

            public void run() {
                saveAllFiles(CompressMultiActivity.this, proceedWithSdCardImages);
                onSaveFinished(CompressMultiActivity.this);
            }
        }).start();
    }

    /**
     * Copies each file into the app's external pictures directory and returns FileProvider content
     * URIs for the copies. Files that fail are logged, recorded in Crashlytics and left out, so
     * the result can be shorter than the input. An empty result also shows a toast.
     */
    public final ArrayList<Uri> shareImages(List<File> imageFileList) {
        ArrayList<Uri> uris = new ArrayList<>();
        int count = 1;
        for (File f : imageFileList) {

            File imageInExtCache = null;
            try {
                // count keeps names distinct when several copies share the same millisecond: three
                // files get the suffixes _1, _2 and _3. If the name already exists, createNewFile
                // fails and the existing file is shared as it is.
                imageInExtCache = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + "_" + count + storageHelper.getExtension(f.getName()));
                if (imageInExtCache.createNewFile()) {
                    FileChannel inChannel = new FileInputStream(f).getChannel();
                    FileChannel outChannel = new FileOutputStream(imageInExtCache).getChannel();
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    inChannel.close();
                    outChannel.close();
                }

                // getUriForFile throws unless this authority matches a FileProvider declared for
                // the app; the catch below then skips the file.
                Uri imageUri = FileProvider.getUriForFile(CompressMultiActivity.this, "com.dorneza.fileprovider", imageInExtCache);
                if (imageUri != null) {
                    uris.add(imageUri);
                }

            } catch (Exception ex) {
                Log.e(TAG, "shareImage: error - " + ex.getMessage(), ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            count++;
        }

        if (uris.size() > 0) {
            return uris;
        }
        else {
            Toast.makeText(CompressMultiActivity.this, "An Error occurred!" , Toast.LENGTH_SHORT).show();
            return uris;
        }
    }

    /**
     * Fills the dialog arguments from the current settings. resize is resizeChoice, or the stored
     * default when it is 0. quality prefers qualityChoice, then qualityOverride, then the stored
     * default; on a fresh screen both are -1, so the default is shown. format is 1 for JPG, 2 for
     * PNG, 3 for WEBP and 0 otherwise.
     */
    public final void showCompressDialog() {

        Bundle bundle = new Bundle();

        Log.d(TAG, "fullScreenDialog: showOffQuality - " + qualityChoice + ", res - " + appPreferences.getDefaultResize());

        bundle.putInt("resize", (resizeChoice == 0) ? appPreferences.getDefaultResize() : resizeChoice);

        Integer qualityShow;

        if(qualityChoice == -1) {
            if(qualityOverride == -1) qualityShow = appPreferences.getDefaultQuality();
            else qualityShow = qualityOverride;
        }
        else qualityShow = qualityChoice;

        bundle.putInt("quality", qualityShow);

        Integer formatSelect = 0;

        if (outputFormat != null && outputFormat == ImageFormats.JPG) {
            formatSelect = 1;
        } else if (outputFormat != null && outputFormat == ImageFormats.PNG) {
            formatSelect = 2;
        } else if (outputFormat != null && outputFormat == ImageFormats.WEBP) {
            formatSelect = 3;
        }

        bundle.putInt("format", formatSelect);

        CompressDialogFragment fragment = new CompressDialogFragment();

        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "COMPRESS_DIALOG_TAG");

    }

    /**
     * Called on the save worker thread. A nonzero savedCount passes the saved paths to the media
     * scanner and posts SaveFinishedRunnable 120 ms later. A zero count posts a failure toast and
     * closes the activity, also removing its task on API 21+.
     */
    public static void onSaveFinished(final CompressMultiActivity activity) {

        if (savedCount != 0) {
            String[] imagePaths = null;
            try {
                imagePaths = activity.savedPaths.toArray(new String[0]);
            } catch (Exception e) { }

            MediaScannerConnection.scanFile(activity.getApplicationContext(), imagePaths, null, new MediaScanListener(activity));

            activity.uiHandler.postDelayed(new SaveFinishedRunnable(activity), 120);
        } else {
            activity.uiHandler.post(new ErrorToastRunnable(activity, "Error: failed to save photos!"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) activity.finishAndRemoveTask();
            else activity.finish();
        }
    }

    /**
     * Highlights the compress menu item on the toolbar. Failures are only logged, and the
     * preference is cleared either way, so onCreate does not schedule the intro again.
     */
    public static void showCompressIntro(CompressMultiActivity activity) {
        try {
            TapTarget target = TapTarget.forToolbarMenuItem(activity.toolbar, R.id.compressMultiID, activity.getResources().getString(R.string.click_to_compress_photo), activity.getResources().getString(R.string.click_to_compress_desc))
                    .tintTarget(true).targetRadius(35).drawShadow(true).outerCircleAlpha(0.8f).outerCircleColor(R.color.colorAccent);
            TapTargetView.showFor(activity, target, new UserIntroRunnable(activity));
        } catch (Exception ex) {
            Log.e(TAG, "userIntroduction: " + ex.getMessage(), ex);
        }
        activity.appPreferences.preferences.edit().putBoolean("MULTI_IMG_COMPRESS_INTRO", false).apply();
    }

    /**
     * Highlights the save button; SaveIntroListener handles what follows.
     */
    public static void showSaveIntro(CompressMultiActivity activity) {

        try {
            TapTarget target = TapTarget.forView(activity.saveButton, activity.getResources().getString(R.string.click_to_save))
                    .tintTarget(true).targetRadius(50).drawShadow(true).outerCircleAlpha(0.8f).outerCircleColor(R.color.colorPaste);
            TapTargetView.showFor(activity, target, new SaveIntroListener(activity));
        } catch (Exception ex) {
            Log.e(TAG, "loadUserIntro: " + ex.getMessage(), ex);
        }
    }

    /**
     * Runs one CompressTask per originalFiles index and blocks the calling thread until all of
     * them have ended. It then posts CompressDoneRunnable and, while its flag is set, the save
     * intro.
     */
    public static void compressAllFiles(CompressMultiActivity activity, Integer quality, Integer size, Bitmap.CompressFormat format) {

        ThreadPoolExecutor threadPoolExecutor;
        // Full size (100), or default size with quality above 80, gets the smaller pool. With an
        // unbounded LinkedBlockingQueue the pool never grows past its core size, so the core size
        // is the real concurrency: on 4 cores, 4 threads here and 6 otherwise.
        if (size == 100 || (size == -1 && quality > 80)) {
            threadPoolExecutor = new ThreadPoolExecutor(activity.cpuCount, (activity.cpuCount * 2), 200, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        } else {
            threadPoolExecutor = new ThreadPoolExecutor((activity.cpuCount + 2), (activity.cpuCount + 5), 200, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        for (Integer i = 0; i < activity.originalFiles.size(); i++) {
            threadPoolExecutor.execute(new CompressTask(quality, size, format, i, activity));
        }
        // shutdown lets queued tasks finish while refusing new ones; isTerminated turns true once
        // all of them have run.
        threadPoolExecutor.shutdown();

        while (!threadPoolExecutor.isTerminated()) {
            /* Waiting while complete processing... */
        }

        activity.uiHandler.post(new CompressDoneRunnable(activity));

        if (activity.appPreferences.preferences.getBoolean("MULTI_IMG_COMPRESS_SAVE_INTRO", true)) {
            activity.uiHandler.postDelayed(new SaveIntroRunnable(activity), 300);
        }
    }

    /**
     * Replace: for each index, writes workingFiles[y] back over originalFiles[y] when the original
     * lies under "/storage/emulated". Other images are skipped unless proceedWithSdCardImages is
     * true; then they go into the save directory under a unique name instead of over the original.
     * Each final path is added to savedPaths.
     */
    public static void saveAllFiles(CompressMultiActivity activity, boolean proceedWithSdCardImages) {

        activity.savedPaths = new ArrayList<>();

        boolean isEmulated;

        for(int y=0; y<activity.originalFiles.size(); ++y) {

            isEmulated = false;
            File f = activity.originalFiles.get(y), copy;

            if(f.getAbsolutePath().contains("/storage/emulated")) isEmulated = true;
            else if(!proceedWithSdCardImages) {
                continue;
            }

            if(isEmulated) {

                // Skips the image when it has no parent, or when the parent is missing and mkdir
                // fails.
                if(f.getParentFile() == null || !f.getParentFile().exists() && !f.getParentFile().mkdir()) {
                    activity.showError(f.getAbsolutePath() + " unable to find & create.");
                    continue;
                }
                // copyFile writes only to a new file, so the working copy goes to a new file
                // beside the original and takes its place only once the copy has succeeded. If a
                // leftover copy cannot be deleted, the image is left as it is.
                copy = new File(f.getPath() + ".tmp");
                if(copy.exists() && !copy.delete()) continue;

            }
            else {

                String directoryPath = Environment.getExternalStorageDirectory() + activity.appPreferences.getSaveDirectory();

                String fileName = activity.storageHelper.getUniqueFileName(directoryPath, f.getName());

                File directory = new File(directoryPath);

                if(!directory.exists() && !directory.mkdir()) {
                    activity.showError(activity.appPreferences.getSaveDirectory() + " directory create failed, Try again later.");
                    continue;
                }

                // Target and final file are the same here, so no rename follows.
                copy = f = new File(directoryPath + fileName);

            }

            // For emulated images the .tmp copy is renamed over the original. Example:
            // .../DCIM/a.jpg is written as a.jpg.tmp and then renamed to a.jpg. If the rename
            // fails, the .tmp file stays and the path is not recorded, though savedCount has
            // already counted the copy.
            if(activity.copyFile(activity.workingFiles.get(y), copy) && (copy == f || copy.renameTo(f))) activity.savedPaths.add(f.getAbsolutePath());

        }
    }

    /**
     * Static forwarders for callers that hold the activity.
     */
    public static void openCompressDialog(CompressMultiActivity activity) {
        activity.showCompressDialog();
    }

    public static void startSaveTask(CompressMultiActivity activity, boolean proceedWithSdCardImages) {
        activity.startSaving(proceedWithSdCardImages);
    }

    /**
     * Compresses originalFiles[index] into cacheDir/images/<index>/<same name>, then stores that
     * file in workingFiles[index]. It holds the activity only through a WeakReference.
     */
    public static class CompressTask implements Runnable {

        /**
         * size is a percentage of the original dimensions, with -1 and 0 meaning fixed bounds of
         * 612 by 816. index selects the slot in both originalFiles and workingFiles.
         */
        public Integer quality, size, index;
        public Bitmap.CompressFormat format;

        public WeakReference<CompressMultiActivity> activityRef;

        public CompressTask(Integer quality, Integer size, Bitmap.CompressFormat format, Integer index, CompressMultiActivity activity) {
            this.quality = quality;
            this.size = size;
            this.format = format;
            this.index = index;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {

            CompressMultiActivity activity = activityRef.get();

            activity.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper helper = activity.progressHelper;
                    // Example: index 2 of 4 images posts 75%. Tasks run concurrently, so these
                    // updates can arrive out of order.
                    Integer progress = (index + 1) * 100 / activity.originalFiles.size();
                    helper.progressBar.setProgress(progress);
                    helper.progressText.setText(progress + "%");
                }
            });

            try {

                int width, height;

                // The bounds are maximums passed to Compressor, and percent scaling uses integer
                // math. Example: 4000 by 3000 at 50 gives 2000 by 1500.
                if (size == -1 || size == 0) {

                    width = 612;
                    height = 816;

                } else {

                    width = activity.storageHelper.getImageWidth(activity.originalFiles.get(index));
                    height = activity.storageHelper.getImageHeight(activity.originalFiles.get(index));

                    width = width * size / 100;
                    height = height * size / 100;

                }

                Bitmap.CompressFormat compressFormat = (format == null) ? Bitmap.CompressFormat.JPEG : format;

                String directoryPath = activity.getCacheDir().getPath() + File.separator + "images";
                File source = activity.originalFiles.get(index);
                // The cache name is the source file name, extension unchanged, in a folder of its
                // own per index, so two sources with the same name never share one cache file.
                String outputPath = directoryPath + File.separator + index + File.separator + source.getName();

                // mkdirs creates both the images folder and the per-index folder.
                File parentFile = new File(outputPath).getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(outputPath);
                    // Compressor decodes and scales the source within the bounds, and
                    // Bitmap.compress writes it in the chosen format and quality. The finally
                    // block flushes and closes the stream even when compression throws.
                    new Compressor(activity).setMaxWidth(width).setMaxHeight(height).compressToBitmap(source).compress(compressFormat, quality, stream);
                } finally {
                    if (stream != null) {
                        stream.flush();
                        stream.close();
                    }
                }

                File compressed = new File(outputPath);
                // Only this index's slot is replaced, so tasks do not overwrite each other. On
                // failure the slot keeps its earlier file.
                activity.workingFiles.set(index, compressed);

            } catch (Exception e) {
                // Errors are reported per image; the other tasks carry on.
                activity.uiHandler.post(new CompressErrorRunnable(activity));
            } catch (OutOfMemoryError oom) {
                activity.uiHandler.post(new OutOfMemoryRunnable(activity));
            }

        }
    }

}
