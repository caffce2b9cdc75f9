/*
 * Shows a batch of images passed in through intent extras as a grid with their total size and
 * saving, compresses them on request, and then either copies the results to a folder on external
 * storage or writes them over the originals. originalFiles and compressedFiles are parallel lists,
 * so index i in one always matches index i in the other. onCompressRequested starts a background
 * thread, and runCompression feeds one CompressTask per index into a thread pool. Each task
 * replaces its own slot of compressedFiles with a cached result. The Save and Replace buttons stay
 * disabled until that run ends. Either button then copies files on a background thread and counts
 * them in savedCount, and scanAndFinish uses that count to decide between a media scan, with an
 * optional interstitial ad and finish, or an error and finish.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.snackbar.Snackbar;
import com.photo.compressor.app.adapter.ImageGridAdapter;
import com.photo.compressor.app.fragment.CompressProgressFragment;
import id.zelory.compressor.Compressor;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener of both buttons and as the compress-settings callback target
 * through onCompressRequested.
 */
public class CompressMultipleActivity extends AppCompatActivity implements View.OnClickListener, DialogCompressFragment.OnCompressListener {
    private Button saveButton, replaceButton;
    private GridView gridView;
    /**
     * imagePaths comes from the "image_path" extra in the same order as originalFiles.
     * compressedPaths is rebuilt by each save or replace run and lists the destinations handed to
     * the media scanner.
     */
    private ArrayList<String> imagePaths, compressedPaths;
    /**
     * compressedFiles starts as a copy of originalFiles, so before any compression every slot
     * points at the original file itself.
     */
    private List<File> originalFiles, compressedFiles;
    private List<String> fileNames;
    private TextView totalSizeText, savingText;
    private Toolbar toolbar;
    private CompressProgressFragment detailFragment;
    private CompressProgressDialog progressDialog;
    /**
     * Set by loadImagePaths from whether a path contains "/storage/emulated". Internal images
     * enable Replace, and any other image makes Replace ask for confirmation first.
     */
    private Boolean hasSdCardImages = false, hasInternalImages = false;
    /**
     * Static, so every instance of this activity shares it. It is reset to 0 before each save or
     * replace run, and copyFile increments it on each successful copy.
     */
    private static Integer savedCount = 0;
    private FrameLayout overlayLayout;
    private ProgressBar progressBar;
    /**
     * Starts and ends with a slash, so a file name can be appended directly after the external
     * storage path.
     */
    private final String saveFolder = "/ImageCompressor/";
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Sizes the thread pools in runCompression.
     */
    private Integer cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Built during construction on the main thread, so anything posted here runs on the UI thread.
     * Worker threads use it for progress, toasts and UI updates.
     */
    private Handler uiHandler = new Handler();
    /**
     * showIntro is set by loadIntroFlag and cleared after the save tutorial has been shown once.
     */
    private boolean backPressedOnce = false, showAd = true, showIntro = false;
    private final String adAppId = "ca-app-pub-0000000000000000~0000000000";
    private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_multiple);

        initViews();

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Without extras the lists stay empty and showAd keeps its default of true.
            showAd = bundle.getBoolean("show_ad");
            imagePaths = bundle.getStringArrayList("image_path");
            // This must run before setupToolbar and updateSummary, which read imagePaths and the
            // file lists.
            loadImagePaths();
        }
        setupToolbar();
        // Both buttons start gray and disabled, because compressedFiles still holds only the
        // originals at this point.
        setButtonsEnabled(false, false, true);
        updateSummary();

        saveButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);

        // loadIntroFlag also sets showIntro as a side effect, and runCompression later reads it to
        // show the save tutorial.
        if(loadIntroFlag()) showIntroTutorial();
        // The dialog must exist before onCompressRequested or CompressTask touches it.
        progressDialog = new CompressProgressDialog(this);

        // Load Ad
        if (showAd) {
            loadInterstitialAd();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * One task per image index. run posts a progress update to the UI thread and then compresses
     * on the pool thread. Progress comes from the task's index, not from a count of finished
     * tasks: with 4 images, index 1 sets (1+1)*100/4 = 50.
     */
    static class CompressTask implements Runnable{
        Integer index, quality, scale;
        WeakReference<CompressMultipleActivity> activityRef;

        CompressTask(Integer quality, Integer scale, Integer index, CompressMultipleActivity activity) {
            this.quality = quality;
            this.scale = scale;
            this.index = index;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final CompressMultipleActivity activity =  activityRef.get();
            activity.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.setProgress( (index+1)*100/activity.originalFiles.size() );
                }
            });
            // compressImage writes only slot index of compressedFiles, so concurrent tasks touch
            // different slots.
            activity.compressImage(quality, scale, index);
        }
    }

    @Override
    public void onCompressRequested(Integer quality, Integer scale) {
        // isBackground is false, so both buttons are disabled but keep their current colors.
        setButtonsEnabled(false, false, false);
        progressDialog.show();

        final Integer maxQuality = 95;
        // Quality is capped at 95: a request of 100 becomes 95, while 70 stays 70.
        quality = quality >= maxQuality ? maxQuality : quality;
        final Integer finalQuality = quality;
        final Integer finalScale = scale;
        // Compression runs off the UI thread, because runCompression blocks until every task is
        // done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runCompression(finalQuality, finalScale);
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // While a detail fragment is open, Back closes only that fragment.
        if(detailFragment != null){
            getSupportFragmentManager().beginTransaction().remove(detailFragment).commit();
            detailFragment = null;
        }else{
            if(backPressedOnce){
                super.onBackPressed();
            }else {
                // Exiting needs a second Back press within 2200 ms. The delayed runnable clears
                // the flag once that window has passed.
                backPressedOnce = true;
                Toast.makeText(this, "Please press Back again to exit!", Toast.LENGTH_SHORT).show();
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2200);
            }
        }
    }

    /**
     * Returns the total in bytes as a Double. An empty list gives 0.0.
     */
    private Double sumFileSizes(List<File> fileList) {
        Double sum = 0.;
        for(File file : fileList) sum += file.length();
        return sum;
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1536000
     * bytes becomes 1500 KB and then "1.46 MB".
     */
    private String formatSize(Double size) {
        final String[] sizeNames = {"Byte", "KB", "MB", "GB", "TB" };
        int index = 0;
        while (size >= 1024 && index < 4) {
            size /= 1024;
            index++;
        }
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(size) + " " + sizeNames[index];
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == saveButton.getId()) {
            setButtonsEnabled(false, false, false);
            // savedCount is reset first because scanAndFinish tells success from failure by
            // whether it is still 0.
            savedCount = 0;
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // saveFolder's leading slash joins it to the storage path, and its trailing
                    // slash lets saveToFolder append file names.
                    String rootDir = Environment.getExternalStorageDirectory() + saveFolder;
                    saveToFolder(rootDir);
                    scanAndFinish();
                }
            }).start();
        }else if (view.getId() == replaceButton.getId()) {
            // If any image lies outside /storage/emulated, the user must choose whether to include
            // those images. Otherwise only internal images are replaced.
            if (hasSdCardImages) {
                showConfirmDialog();
            } else {
                startProcessing(false);
            }
        }
    }

    /**
     * Copies only when dest did not exist before, and tells whether it copied. savedCount counts
     * only successful copies, and scanAndFinish uses it to tell success from failure.
     */
    private boolean copyFile(File source, File dest){
        try {
            // createNewFile returns false when dest already exists, so callers delete an old file
            // before calling this.
            if (dest.createNewFile()) {
                FileChannel src = new FileInputStream(source).getChannel();
                FileChannel dst = new FileOutputStream(dest).getChannel();
                // Copies src.size() bytes into dest, starting at position 0.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                savedCount++;
                return true;
            } else {
                showToast("Error: Unable to create file!");
            }
        }catch (IOException e){
            showToast("Error while save file!. Details: "+e.getMessage());
        }
        return false;
    }

    /**
     * The colors change only when isBackground is true. For example, (true, false, true) gives a
     * green Save button and a gray Replace button.
     */
    private void setButtonsEnabled(Boolean isSaveEnable, Boolean isReplaceEnable, Boolean isBackground) {
        saveButton.setEnabled(isSaveEnable);
        replaceButton.setEnabled(isReplaceEnable);
        if (isBackground) {
            if (isSaveEnable) {
                saveButton.setBackgroundResource(R.color.colorGreen);
            } else {
                saveButton.setBackgroundResource(R.color.colorGray);
            }

            if (isReplaceEnable) {
                replaceButton.setBackgroundResource(R.color.colorYellow);
            } else {
                replaceButton.setBackgroundResource(R.color.colorGray);
            }

        }
    }

    /**
     * A scale of -1 keeps the source dimensions. Any other scale is a percentage using integer
     * division, e.g. 4000x3000 at 50 gives 2000x1500. On a failure (an IOException, or a photo
     * that cannot be decoded) the slot keeps its previous file, so the totals still add up.
     */
    private void compressImage(Integer quality, Integer scale, Integer index){
        File resultFile;
        // Each image gets a cache folder of its own, so two sources with the same name never
        // share one result file.
        String cacheFolder = getCacheDir().getPath() + File.separator + "images" + File.separator + index;
        try {
            // Without a size limit, Compressor keeps its own default maximum dimensions.
            if (scale == -1){
                resultFile = new Compressor(CompressMultipleActivity.this)
                        .setQuality(quality)
                        .setDestinationDirectoryPath(cacheFolder)
                        .compressToFile(originalFiles.get(index));
                compressedFiles.set(index, resultFile);
            }else{
                // Reads the size from imagePaths at the same index, which matches originalFiles
                // because loadImagePaths adds the files in order.
                Integer dimensions[] = getImageDimensions(index);
                resultFile = new Compressor(CompressMultipleActivity.this)
                        .setQuality(quality)
                        .setMaxWidth(dimensions[0]*scale/100)
                        .setMaxHeight(dimensions[1]*scale/100)
                        .setDestinationDirectoryPath(cacheFolder)
                        .compressToFile(originalFiles.get(index));
                compressedFiles.set(index, resultFile);
            }
        } catch (Exception e) {
            // Runs on a pool thread, so the toast is posted to the UI thread.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CompressMultipleActivity.this, "Failed to compress image, Try again later!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Runs on a background thread. If the folder cannot be created, nothing is copied, savedCount
     * stays 0, and scanAndFinish reports an error.
     */
    private void saveToFolder(String directory){
        compressedPaths = new ArrayList<>();
        File dir = new File(directory);
        if(!dir.exists()){
            if(!dir.mkdir()){
                showToast(saveFolder + " directory create failed, Try again later.");
                return;
            }
        }
        for (File file : compressedFiles) {
            // The target takes the compressed file's name. An existing file with that name is
            // deleted first so that copyFile's createNewFile can succeed.
            String outputPath = directory + file.getName();
            File targetFile = new File(outputPath);
            if(targetFile.exists())
                if(!targetFile.delete())
                    showToast(targetFile.getAbsolutePath() + " can't able to delete!");
            // The path is recorded before the copy is attempted, so it goes to the media scanner
            // even if the copy fails.
            compressedPaths.add(targetFile.getAbsolutePath());
            copyFile(file, targetFile);
        }
    }

    /**
     * Images under /storage/emulated are overwritten in place. Other images are skipped unless
     * replaceExternal is true. In that case their result goes to the save folder, over a file of
     * the same name there, and the original file stays untouched.
     */
    private void replaceOriginals(boolean replaceExternal) {
        compressedPaths = new ArrayList<>();
        for (int index = 0; index < originalFiles.size(); index++) {

            File targetFile = originalFiles.get(index);
            // Decides internal or not by a substring test on the absolute path, the same test
            // loadImagePaths uses.
            boolean isInternal = targetFile.getAbsolutePath().contains("/storage/emulated");

            if(isInternal || replaceExternal ){
                String path;
                if(!isInternal){
                    final String rootDir = Environment.getExternalStorageDirectory() + saveFolder;
                    File dir = new File(rootDir);
                    String fileName = targetFile.getName();
                    if(!dir.exists()) {
                        if(!dir.mkdir()) {
                            showToast(saveFolder + " directory create failed, Try again later.");
                            // Skips this image without recording a path.
                            continue;
                        }
                    }
                    path = rootDir + fileName;
                    targetFile = new File(path);
                    if(targetFile.exists() && !targetFile.delete())
                        showToast(targetFile.getAbsolutePath() + " can't able to delete!");
                }
                // For a non-internal image, copy stays equal to targetFile, so copyFile writes
                // straight into the save folder.
                File copy = targetFile;
                if(isInternal) {
                    if(!targetFile.getParentFile().exists()) {
                        if(!targetFile.getParentFile().mkdir()){
                            showToast(targetFile.getAbsolutePath() + " unable to find & create.");
                        }
                    }
                    // copyFile writes only to a file it can newly create, so the result goes to a
                    // new file beside the original and takes its place only once the copy has
                    // succeeded. If a leftover copy cannot be deleted, the image is skipped and
                    // not recorded.
                    copy = new File(targetFile.getPath() + ".tmp");
                    if(copy.exists()){
                        if(!copy.delete()){
                            continue;
                        }
                    }
                }

                // The path is recorded before copying, so the scanner receives it even if the copy
                // fails.
                compressedPaths.add(targetFile.getAbsolutePath());

                Log.d("CompressMultiActivity", "replaceImage: " + targetFile.getAbsolutePath());

                // The rename happens only after a successful copy to the .tmp file. For
                // non-internal images copy and targetFile are the same object, so nothing is
                // renamed.
                if(copyFile(compressedFiles.get(index), copy) && copy != targetFile) copy.renameTo(targetFile);
            }
        }
    }

    /**
     * inJustDecodeBounds makes BitmapFactory fill in only the width and height without loading any
     * pixels.
     */
    private Integer[] getImageDimensions(Integer index) {
        Integer[] dimensions = new Integer[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePaths.get(index), options);
        dimensions[0] = options.outWidth;
        dimensions[1] = options.outHeight;
        return dimensions;
    }

    /**
     * The fragment gets the live compressedFiles list and the starting position, and it sits on
     * top of compressMultipleLayout until onBackPressed removes it.
     */
    private void showDetailFragment(Integer position) {
        detailFragment = new CompressProgressFragment();
        detailFragment.setImages(compressedFiles, fileNames, position, getApplicationContext());
        getSupportFragmentManager().beginTransaction().add(R.id.compressMultiLayout, detailFragment).commit();
    }

    /**
     * The queue is unbounded, so ThreadPoolExecutor never grows past its core size. On 4 cores
     * this gives 4 threads for scale 100, or for -1 with quality above 80, and 6 threads
     * otherwise.
     */
    private void runCompression(Integer quality, Integer scale) {
        ThreadPoolExecutor threadExecutor;
        if(scale == 100 || (scale == -1 && quality > 80)){
            threadExecutor = new ThreadPoolExecutor(
                    cpuCount, cpuCount * 2,
                    200L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }else {
            threadExecutor = new ThreadPoolExecutor(
                    cpuCount + 2, cpuCount + 5,
                    200L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        for (int i = 0; i < originalFiles.size(); i++) threadExecutor.execute(new CompressTask(quality, scale, i, this));
        // shutdown still lets queued tasks run. The loop below spins until all of them have
        // finished, blocking this background thread.
        threadExecutor.shutdown();
        while (!threadExecutor.isTerminated());

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                updateSummary();
                // Save is enabled after compression. Replace is enabled only when at least one
                // image lies under /storage/emulated.
                setButtonsEnabled(true, hasInternalImages, true);
            }
        });
        // The save tutorial appears 500 ms after the first compression of a run where the intro
        // was due, and clearing the flag stops it from appearing again.
        if(showIntro){
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSaveTutorial();
                    showIntro = false;
                }
            }, 500L);
        }
    }

    /**
     * Can be called from any thread because the toast is always posted to the UI thread.
     */
    private void showToast(final String message) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CompressMultipleActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * replace decides whether images outside /storage/emulated are written to the save folder. It
     * uses the same reset, loading and background-thread pattern as Save.
     */
    private void startProcessing(final boolean replace) {
        setButtonsEnabled(false, false, false);
        savedCount = 0;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                replaceOriginals(replace);
                scanAndFinish();
            }
        }).start();
    }

    /**
     * Runs on the worker thread after copying. On success it scans every recorded path and, 100 ms
     * later on the UI thread, shows the interstitial if one has loaded; closing the ad then leads
     * to showSuccessAndFinish. If no ad was loaded, for example because showAd was false, it
     * finishes directly.
     */
    private void scanAndFinish() {
        if (savedCount != 0) {
            String[] filePaths = compressedPaths.toArray(new String[0]);
            MediaScannerConnection.scanFile(getApplicationContext(), filePaths, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }else{
                        showSuccessAndFinish();
                    }
                }
            }, 100);
        }else {
            showToast("Error: failed to saved photos!");
            // On API 21 and later, finishAndRemoveTask also removes the task from the recents
            // list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }else {
                finish();
            }
        }
    }

    private void showSuccessAndFinish() {
        // The count shows only successful copies, which may be fewer than the number of paths
        // scanned.
        Toast.makeText(CompressMultipleActivity.this, savedCount + " Photos saved successfully!", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }else {
            finish();
        }
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CompressMultipleActivity.this);
        // The dialog cannot be cancelled, so the user must pick one. Skip replaces internal images
        // only; Proceed also writes the other images into the save folder.
        builder.setIcon(R.drawable.ic_action_help)
                .setCancelable(false)
                .setTitle(R.string.confirm_text)
                .setMessage(R.string.sdcard_img_confirm)
                .setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startProcessing(false);
                    }
                })
                .setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startProcessing(true);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_compress_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The dialog's settings come back through onCompressRequested.
        if (item.getItemId() == R.id.compressMultiID) {
            DialogCompressFragment dialog = new DialogCompressFragment();
            dialog.show(getSupportFragmentManager(), "DialogCompressFragment");
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateSummary() {
        // The adapter takes a snapshot array of compressedFiles, which is why this method runs
        // again after compression to show the new files.
        ImageGridAdapter customGridViewAdapter = new ImageGridAdapter(getApplicationContext(), compressedFiles.toArray(new File[0]));
        gridView.setAdapter(customGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDetailFragment(position);
            }
        });
        // Shows the total size of the current results, which before compression is the total of
        // the originals.
        totalSizeText.setText(formatSize(sumFileSizes(compressedFiles)));
        savingText.setText(getSavingText());
    }

    /**
     * For example, an old total of 2000000 bytes and a new total of 1500000 bytes give "Saving
     * 488.28 KB (25.00%)". A larger new total gives "Increasing" with a negative percentage, such
     * as 1000 to 1200 giving "Increasing 200.00 Byte (-20.00%)".
     */
    private String getSavingText() {
        Double oldSize = sumFileSizes(originalFiles);
        Double newSize = sumFileSizes(compressedFiles);
        Double saving = Math.abs(oldSize - newSize);
        Double percentage = 100. - (newSize*100)/oldSize;
        DecimalFormat df = new DecimalFormat("0.00");
        return ((oldSize - newSize >= 0) ? "Saving " : "Increasing ") +
                formatSize(saving) + " ("+ df.format(percentage) + "%)";
    }

    private void loadImagePaths() {
        for (String path : imagePaths) {
            Log.d("CompressMultiActivity", "dataProcess: " + path);
            originalFiles.add(new File(path));
            // Each path can set at most one flag, so a batch needs both kinds of path to set both
            // flags.
            if(!hasInternalImages && path.contains("/storage/emulated")){
                hasInternalImages = true;
            }else if(!hasSdCardImages && !path.contains("/storage/emulated")){
                hasSdCardImages = true;
            }
        }
        // Result slots start as the originals, and the names taken from them stay fixed for the
        // detail fragment.
        compressedFiles.addAll(originalFiles);
        for (File file : compressedFiles) {
            fileNames.add(file.getName());
        }
    }

    /**
     * The overlay is never hidden again, because every save or replace run ends by finishing the
     * activity.
     */
    private void showLoading() {
        overlayLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        gridView = findViewById(R.id.gridViewID);
        saveButton = findViewById(R.id.multiSaveBtn);
        replaceButton = findViewById(R.id.multiReplaceBtn);
        totalSizeText = findViewById(R.id.totalSizeID);
        savingText = findViewById(R.id.saveTextview);
        overlayLayout = findViewById(R.id.transparentLayout);
        progressBar = findViewById(R.id.circleProgressBar);

        // The lists are created here so that loadImagePaths can fill them right after initViews.
        originalFiles = new ArrayList<>();
        compressedFiles = new ArrayList<>();
        fileNames = new ArrayList<>();

        applyOverlayElevation();

        // The ad object is always created, even when showAd is false, so scanAndFinish can query
        // isLoaded without a null check.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
    }

    private void applyOverlayElevation() {
        // On API 21 and later, elevation raises the overlay and spinner above the grid. Older
        // versions use bringToFront instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overlayLayout.setElevation(2);
            progressBar.setElevation(3);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        } else {
            overlayLayout.bringToFront();
            progressBar.bringToFront();
        }
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbarCompressMulti);
        toolbar.inflateMenu(R.menu.multi_compress_menu);
        // The title shows the number of paths received, for example "3 Photos".
        setTitle(imagePaths.size()+" Photos");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Defaults to true on first use. It returns the flag and also stores it in showIntro.
     */
    private Boolean loadIntroFlag(){
        SharedPreferences pref = getSharedPreferences("User_Setting", MODE_PRIVATE);
        showIntro = pref.getBoolean("MultiCompressIntro", true);
        return showIntro;
    }

    private void showIntroTutorial() {
        TapTargetView.showFor(this,
                TapTarget.forToolbarMenuItem(toolbar, R.id.compressMultiID,
                        getResources().getString(R.string.click_to_compress_photo),
                        getResources().getString(R.string.click_to_compress_desc))
                        .drawShadow(true)
                        .targetRadius(35)
                        .outerCircleAlpha(0.80f)
                        .outerCircleColor(R.color.colorAccent)
        );
        SharedPreferences pref = getSharedPreferences("User_Setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The flag is stored as false as soon as the tutorial is shown, so it is not shown again
        // while these preferences are kept.
        editor.putBoolean("MultiCompressIntro", false);
        editor.apply();
    }

    private void showSaveTutorial() {
        // Points at the Save button and shows a snackbar once the user taps the target.
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.multiSaveBtn),
                        getResources().getString(R.string.click_to_save))
                        .drawShadow(true)
                        .targetRadius(50)
                        .outerCircleAlpha(0.80f)
                        .outerCircleColor(R.color.colorPaste),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView target) {
                        super.onTargetClick(target);
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.compressMultiLayout),
                                "You successfully complete introduction!", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
        );
    }

    private void loadInterstitialAd(){
        MobileAds.initialize(this, adAppId);

        // The close listener below finishes the activity only after the user dismisses the ad.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                showSuccessAndFinish();
            }
        });
    }
}
