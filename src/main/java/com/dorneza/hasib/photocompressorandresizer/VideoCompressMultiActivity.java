/*
 * Lets the user compress a batch of videos with one chosen resolution and bitrate, then save or
 * overwrite them and return a saved count. onCreate gathers paths from an extra or from a
 * multi-video share, builds sourceFiles and flags whether any lie inside or outside
 * /storage/emulated. The compress menu item opens a settings dialog. Its choice arrives in
 * onCompressSettingsChosen, which makes one cache temp file per source in compressedFiles and
 * calls compressNext. Save copies all results into the settings folder on the UI thread, while
 * Replace runs startSaving on a worker thread. Both end in scanAndFinish, which posts its finish
 * step through handler.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;


import app.compressor.common.core.CompressCallback;
import app.compressor.common.core.IntroCompleteListener;
import app.compressor.common.core.ProceedClickListener;
import app.compressor.common.core.SkipClickListener;
import app.compressor.common.core.progress.ProgressDialogHelper;
import app.compressor.common.core.dialog.CompressDialogFragment;
import compressor.app.core.components.helpers.MediaPickerHelper;
import com.photocompressor.app.core.util.StorageHelper;
import compressor.app.core.components.prefs.AppPreferences;
import com.photocompressor.app.core.image.ImageFormats;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on Save and Replace and receives the settings callback from
 * CompressDialogFragment; sourceFiles and compressedFiles are parallel lists indexed together
 * throughout.
 */
public class VideoCompressMultiActivity extends AppCompatActivity implements View.OnClickListener, CompressDialogFragment.OnCompressSettingsListener {

    /**
     * Selects which list updateStatusText and the share action read: compressedFiles when true,
     * sourceFiles otherwise.
     */
    public boolean showCompressed = false;
    /**
     * Set in onCreate: hasInternalFiles once any path contains /storage/emulated, hasExternalFiles
     * once any does not; fromShareIntent picks how scanAndFinish ends.
     */
    public boolean hasInternalFiles = false, hasExternalFiles = false, fromShareIntent = false;
    public TextView selectCountText, totalSizeText, saveText, successFailedText;
    /**
     * compressedFiles[i] holds the output for sourceFiles[i], so every loop indexes both with the
     * same counter.
     */
    public ArrayList<File> sourceFiles, compressedFiles;
    public AdView adView;
    public StorageHelper fileHelper;
    public Button saveButton, replaceButton;
    public MediaPickerHelper uriResolver;
    public Toolbar toolbar;
    public ProgressDialogHelper progressDialog;
    public FrameLayout transparentLayout;
    public ProgressBar progressBar;
    public AppPreferences settings;
    public ArrayList<String> savedPaths,
            videoPaths;
    /**
     * Sent to the settings dialog as its starting values; -1 for resolution and bitrate means
     * nothing has been chosen yet.
     */
    public Integer videoWidth = 0, videoHeight = 0;
    public Integer videoResolution = -1, videoBitrate = -1;
    /**
     * currentIndex is the next source to compress; successCount and failedCount feed the status
     * text.
     */
    public int currentIndex = 0, failedCount = 0, successCount = 0;
    /**
     * Created with the constructing thread's looper, the main thread for an activity, so Runnables
     * posted from the save thread run on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Opens CompressDialogFragment with the current size and choices in its arguments; the user's
     * pick comes back through onCompressSettingsChosen.
     */
    public final void showCompressDialog() {
        Bundle args = new Bundle();
        args.putInt("VIDEO_HEIGHT", videoHeight);
        args.putInt("VIDEO_WIDTH", videoWidth);
        args.putInt("VIDEO_BITRATE", videoBitrate);
        args.putInt("VIDEO_RESOLUTION", videoResolution);
        CompressDialogFragment dialogFragment = new CompressDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "VIDEO_COMPRESS_FRAGMENT");
    }

    /**
     * Starts one asynchronous compression of sourceFiles[currentIndex] into
     * compressedFiles[currentIndex], passing this activity to CompressCallback, then advances
     * currentIndex. On the first call of a batch it creates the progress dialog and shows the
     * overlay.
     */
    public void compressNext(){
        if (currentIndex == 0) {
            progressDialog = new ProgressDialogHelper(VideoCompressMultiActivity.this);
            // The bar allows three steps per file, so four files give a maximum of 12.
            progressDialog.progressBar.setMax(compressedFiles.size() * 3);
            if (progressDialog.dialog != null) {
                progressDialog.dialog.show();
            }
            transparentLayout.setVisibility(View.VISIBLE);
        }

        File inputFile = sourceFiles.get(currentIndex);
        int width = fileHelper.getVideoWidth(inputFile);
        int height = fileHelper.getVideoHeight(inputFile);

        // videoResolution indexes the size table and videoBitrate the bitrate table, so both must be
        // set by onCompressSettingsChosen first; the initial -1 would throw ArrayIndexOutOfBoundsException.
        int scaleFactor = ImageFormats.SIZE_OPTIONS[videoResolution];
        // Index 1 of the returned pair is read as width and index 0 as height; Configuration then
        // receives height before width.
        int[] newSize = fileHelper.calculateTargetSize(width, height, scaleFactor);
        int finalWidth = newSize[1];
        int finalHeight = newSize[0];

        int bitrate = ImageFormats.BITRATE_OPTIONS[videoBitrate];

        // A failure to start is only reported by toast; currentIndex still advances past this
        // file.
        try {
            VideoCompressor.start(this, null, inputFile.getAbsolutePath(), compressedFiles.get(currentIndex).getAbsolutePath(),
                    new CompressCallback(VideoCompressMultiActivity.this), new com.abedelazizshe.lightcompressorlibrary.config.Configuration(
                    VideoQuality.MEDIUM, false, false, (double) finalHeight, (double) finalWidth, bitrate));
        } catch (Exception e) {
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        currentIndex++;
    }

    /**
     * Copies sourceFile into destFile only when destFile does not exist yet, since createNewFile
     * returns false for an existing file; the whole length is transferred from position 0. It
     * returns false after posting a toast through handler on a failed create or an IOException, so
     * it can be called from a worker thread.
     */
    public final boolean copyFile(File sourceFile, File destFile){
        try {
            if (destFile.createNewFile()) {
                FileChannel src = new FileInputStream(sourceFile).getChannel();
                FileChannel dst = new FileOutputStream(destFile).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }else {
                handler.post(new ToastRunnable(VideoCompressMultiActivity.this, "Error: Unable to create file!"));
                return false;
            }
        } catch (IOException e){
            postToast("Error while save file!. Details: "+e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Posts the toast instead of showing it directly, which lets worker threads such as the one in
     * startSaving report errors.
     */
    public final void postToast(String message){
        handler.post(new ToastRunnable(VideoCompressMultiActivity.this, message));
    }

    /**
     * Writes the compressed results on a new thread. Sources under /storage/emulated are replaced
     * in place; others are copied into the settings folder only when saveExternalCopies is true
     * and skipped otherwise. Buttons are disabled and the overlay and spinner shown before the
     * thread starts.
     */
    public final void startSaving(boolean saveExternalCopies){
        fileHelper.setButtonState(saveButton, replaceButton, VideoCompressMultiActivity.this, false, false, false);
        transparentLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset here so the count that scanAndFinish passes on covers only this run.
                savedPaths = new ArrayList<>();
                for(int counter=0; counter < sourceFiles.size(); counter++) {
                    File currentFile = sourceFiles.get(counter);
                    // Example: with saveExternalCopies false, a source on a removable card path is
                    // skipped while /storage/emulated/0/Movies/a.mp4 is still replaced.
                    if(!currentFile.getAbsolutePath().contains("/storage/emulated") && !saveExternalCopies) continue;
                    File newFile, partFile = null;
                    // Files on internal storage are overwritten, the others are copied into the app folder
                    if(currentFile.getAbsolutePath().contains("/storage/emulated")){
                        newFile = currentFile;
                        // The copy goes to a part file beside the original and is renamed over it
                        // below, so a failed copy leaves the original as it was.
                        partFile = new File(newFile.getAbsolutePath() + ".part");
                        // mkdir makes only the last folder, so when a higher folder is missing too
                        // the else branch runs and the file is skipped with a toast.
                        if(newFile.getParentFile() != null && (newFile.getParentFile().exists() || newFile.getParentFile().mkdir())){
                            // A leftover part file must go first, because copyFile refuses to
                            // write into an existing file; if it cannot be deleted the source is
                            // skipped.
                            if(partFile.exists() && !partFile.delete()) continue;
                        } else {
                            postToast(newFile.getAbsolutePath()+" unable to find & create.");
                            continue;
                        }

                    } else {
                        String folderPath = Environment.getExternalStorageDirectory()+settings.getFolderSuffix();
                        // The name comes from the temp file in compressedFiles, and the unique
                        // name is appended straight to folderPath.
                        String uniqueName = fileHelper.makeUniqueName(folderPath, compressedFiles.get(counter).getName());
                        File newFolder = new File(folderPath);
                        if(!newFolder.exists() && !newFolder.mkdir()){
                            postToast(settings.getFolderSuffix()+" directory create failed, Try again later.");
                            continue;
                        }
                        newFile = new File(folderPath + uniqueName);
                    }
                    // Success needs the copy and, for an in-place replace, the rename of the part
                    // file over the original; only then is the final path recorded. On failure the
                    // part file is removed and the original stays.
                    if(copyFile(compressedFiles.get(counter), partFile != null ? partFile : newFile)
                            && (partFile == null || partFile.renameTo(newFile))){
                        savedPaths.add(newFile.getAbsolutePath());
                    } else if (partFile != null) partFile.delete();
                }
                // Called on the worker thread once every file has been handled.
                scanAndFinish();
            }
        }).start();
    }

    /**
     * Hands every saved path to the media scanner. After 120 ms, through handler, it either opens
     * MainActivity with the saved count for a share launch or returns RESULT_OK with the count to
     * the caller, and finishes this activity in both cases. With nothing saved it posts an error
     * toast and finishes at once.
     */
    public final void scanAndFinish(){
        if(savedPaths.size()>0) {
            String[] savedPaths2 = null;
            try {
                savedPaths2 = savedPaths.toArray(new String[0]);
            } catch (Exception ignore) {}
            MediaScannerConnection.scanFile(getApplicationContext(), savedPaths2, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int savedSize = savedPaths.size();
                    if (fromShareIntent) {
                        Intent intent = new Intent(VideoCompressMultiActivity.this, MainActivity.class);
                        intent.putExtra(getString(R.string.IMAGE_NUM), savedSize);
                        startActivity(intent);
                        VideoCompressMultiActivity.this.finish();
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(getString(R.string.IMAGE_NUM), savedSize);
                        setResult(RESULT_OK, returnIntent);
                        // finishAndRemoveTask exists from Lollipop onward; older versions fall
                        // back to finish.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) VideoCompressMultiActivity.this.finishAndRemoveTask();
                        else VideoCompressMultiActivity.this.finish();
                    }
                }
            }, 120);
        }else{
            handler.post(new ToastRunnable(VideoCompressMultiActivity.this, "Error: failed to save photos!"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) VideoCompressMultiActivity.this.finishAndRemoveTask();
            else VideoCompressMultiActivity.this.finish();
        }
    }

    @Override
    public void onCompressSettingsChosen(int resolution, int bitrate) {
        Log.d("VideoCompressMultiActiv", "setVideoCompress: "+resolution+", "+bitrate);
        // Resetting the index makes compressNext start a new batch with a fresh progress dialog;
        // the counts start again too, so Save and Replace follow this batch alone.
        currentIndex = 0;
        successCount = failedCount = 0;
        videoResolution = resolution;
        videoBitrate = bitrate;
        compressedFiles = new ArrayList<>();
        for (int i=0; i < sourceFiles.size(); i++){
            File cFile = null;
            try {
                cFile =  File.createTempFile("compress_video", fileHelper.getFileExtension(videoPaths.get(i)), this.getCacheDir());
            } catch (Exception e){
                Toast.makeText(this, "An Unexpected error occurred, Try again later", Toast.LENGTH_SHORT).show();
            }
            // Added even when null so indexes stay aligned with sourceFiles.
            compressedFiles.add(cFile);
        }
        compressNext();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            savedPaths = new ArrayList<>();
            fileHelper.setButtonState(saveButton, replaceButton, VideoCompressMultiActivity.this, false, false, false);
            transparentLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            String folderPath = Environment.getExternalStorageDirectory()+settings.getFolderSuffix();
            File newFolder = new File(folderPath);
            // If the folder is missing and cannot be made, nothing is copied, so scanAndFinish
            // takes its failure branch.
            if(!newFolder.exists() && !newFolder.mkdir()){
                postToast(settings.getFolderSuffix()+" directory create failed, Try again later.");
            } else {
                for(File currentFile : compressedFiles) {
                    String uniqueName = fileHelper.makeUniqueName(folderPath, currentFile.getName());
                    File newFile = new File(folderPath + uniqueName);
                    if (copyFile(currentFile, newFile)) {
                        savedPaths.add(newFile.getAbsolutePath());
                    }
                }
            }
            scanAndFinish();
        } else if (v.getId() == replaceButton.getId()) {
            if (hasExternalFiles) {
                final AlertDialog dialog = new AlertDialog.Builder(VideoCompressMultiActivity.this)
                        .setIcon(R.drawable.ic_help_black).setCancelable(false).setTitle(R.string.confirm_text)
                        .setMessage(R.string.sdcard_img_confirm)
                        .setNegativeButton(R.string.skip, new SkipClickListener(VideoCompressMultiActivity.this))
                        .setPositiveButton(R.string.proceed, new ProceedClickListener(VideoCompressMultiActivity.this)).create();
                dialog.show();
            } else startSaving(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress_multi);
        fileHelper = StorageHelper.getInstance(this);
        uriResolver = MediaPickerHelper.getInstance(this);
        settings = AppPreferences.getInstance(this);
        selectCountText = findViewById(R.id.select_videos_count);
        totalSizeText = findViewById(R.id.total_size_text);
        saveText = findViewById(R.id.save_text_view);
        successFailedText = findViewById(R.id.success_failed_count);
        saveButton = findViewById(R.id.multiSaveBtn);
        replaceButton = findViewById(R.id.multiReplaceBtn);
        transparentLayout = findViewById(R.id.transparentLayout);
        progressBar = findViewById(R.id.circleProgressBar);
        videoPaths = new ArrayList<>();
        sourceFiles = new ArrayList<>();
        saveButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar_compress_multi);
        toolbar.inflateMenu(R.menu.multi_compress_menu);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPaths = bundle.getStringArrayList("VIDEO_PATH_LIST_EXTRA");
        }
        String intentType = getIntent().getType();
        String intentAction = getIntent().getAction();

        // A multi-video share replaces any list given in the extra, and only URIs that resolve to
        // a path are kept.
        if (Intent.ACTION_SEND_MULTIPLE.equals(intentAction) && intentType != null && intentType.startsWith("video/")) {
            fromShareIntent = true;
            ArrayList<Uri> fileUriArray = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (fileUriArray != null) {
                videoPaths = new ArrayList<>();
                // Without unlimited selection the batch is cut to 15 under the extended limit or
                // to 1 otherwise. For example, 20 shared videos under the extended limit keep
                // indexes 0 to 14 and drop 15 to 19, and then the limit dialog is shown. removeAll
                // drops by equality, so an earlier copy of a dropped URI is removed as well.
                if(!settings.hasNoSelectionLimit()){
                    int selectionLimit = settings.hasExtendedSelectionLimit() ? 15 : 1;
                    if(selectionLimit < fileUriArray.size()){
                        ArrayList<Uri> oversizeArray = new ArrayList<>();
                        for (int index = selectionLimit; index < fileUriArray.size(); index++){
                            oversizeArray.add(fileUriArray.get(index));
                        }
                        fileUriArray.removeAll(oversizeArray);
                        fileHelper.showLimitDialog(VideoCompressMultiActivity.this);
                    }
                }
                for (Uri fileUri : fileUriArray) {
                    String sharedVideoPath = uriResolver.getPathFromUri(fileUri, VideoCompressMultiActivity.this);
                    if (sharedVideoPath != null) videoPaths.add(sharedVideoPath);
                }
            }
        }
        if (videoPaths!= null && videoPaths.size() != 0) {
            for (String currentPath : videoPaths){
                if (currentPath != null) {
                    File currentFile = new File(currentPath);
                    sourceFiles.add(currentFile);
                    // Each flag is set by the first path of its kind; null entries are skipped.
                    if (!hasInternalFiles && currentPath.contains("/storage/emulated")) {
                        hasInternalFiles = true;
                    } else if (!hasExternalFiles && !currentPath.contains("/storage/emulated")) {
                        hasExternalFiles = true;
                    }
                }
            }
            updateStatusText();
            selectCountText.setText(getString(R.string.video_select_count, videoPaths.size()));
            fileHelper.setButtonState(saveButton, replaceButton, VideoCompressMultiActivity.this, false, false, true);
            // The intro runs only while the stored flag is true, and the flag is cleared right
            // after showing it, so it appears once; no ad is loaded on that launch.
            if(settings.prefs.getBoolean("MULTI_VIDEO_COMPRESS_INTRO", true)) {
                try {
                    TapTarget introTarget = TapTarget.forToolbarMenuItem(
                            toolbar,
                            R.id.compressMultiID,
                            getResources().getString(R.string.video_compress_intro_text),
                            getResources().getString(R.string.video_compress_intro_description))
                            .tintTarget(true).targetRadius(45).drawShadow(true).outerCircleAlpha(.80f).outerCircleColor(R.color.colorAccent);
                    TapTargetView.showFor(this, introTarget, new IntroCompleteListener(VideoCompressMultiActivity.this));
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putBoolean("MULTI_VIDEO_COMPRESS_INTRO", false);
                    editor.apply();
                } catch (Exception e){
                    Log.e("VideoCompressMultiActiv", "loadUserIntro: "+e.getMessage(), e);
                }
            } else if(!settings.isAdFree()) {
                final LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                // Portrait gets the rectangle size with a height of 250, landscape the banner with
                // a height of 50.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // load rectangle ad
                    adView = new AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID",
                            AdSize.RECTANGLE_HEIGHT_250);
                } else {
                    // load banner ad
                    adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                            AdSize.BANNER_HEIGHT_50);
                }
                adContainer.addView(adView);
                adView.loadAd();
            }
        } else {
            Toast.makeText(this, "Error: Something wrong with this files.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Shows the total size of the list chosen by showCompressed, a summary comparing it with
     * sourceFiles, and the success and failure counts.
     */
    public final void updateStatusText() {
        ArrayList<File> updateList = showCompressed ? compressedFiles : sourceFiles;
        totalSizeText.setText(fileHelper.formatSize(fileHelper.getTotalSize(updateList)));
        saveText.setText(fileHelper.getSummaryText(sourceFiles, updateList));
        successFailedText.setText(getString(R.string.success_failed_text, successCount, failedCount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.multi_compress_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if(adView != null) adView.destroy();
        if(progressDialog != null && progressDialog.dialog != null && progressDialog.dialog.isShowing()){
            progressDialog.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.compressMultiID) {
            showCompressDialog();
        } else if (item.getItemId() == R.id.multi_share_menu_id) {
            List<File> shareList = showCompressed ? compressedFiles : sourceFiles;
            Uri contentUri;
            ArrayList<Uri> uriList = new ArrayList<>();
            int counter = 1;

            for (File currentFile: shareList){
                try {
                    // The time plus a running counter keeps names apart when several copies fall
                    // in the same millisecond, for example share_video_<time>_1 and
                    // share_video_<time>_2.
                    File sFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_video_" + System.currentTimeMillis() + "_"+counter+fileHelper.getFileExtension(currentFile.getAbsolutePath()));
                    // If the file already exists, it is shared as it is without copying.
                    if (sFile.createNewFile()) {
                        FileChannel src = new FileInputStream(currentFile).getChannel();
                        FileChannel dst = new FileOutputStream(sFile).getChannel();
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                    }
                    contentUri = FileProvider.getUriForFile(VideoCompressMultiActivity.this,
                            "com.dorneza.fileprovider", sFile);
                    if (contentUri != null) {
                        uriList.add(contentUri);
                    }
                } catch (Exception e) {
                    Log.e("VideoCompressMultiActiv", "shareImage: error - "+e.getMessage(), e);
                }
                counter++;
            }

            // With nothing to share, both a toast and a snackbar are shown.
            if (uriList.size() <= 0) {
                Toast.makeText(this, "An Error occurred!", Toast.LENGTH_LONG).show();
            }

            if (uriList.size() > 0) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("video/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                startActivity(Intent.createChooser(shareIntent, "Share videos using"));
            } else {
                Snackbar.make(findViewById(R.id.video_compress_multi_layout),
                        R.string.cant_share_file, Snackbar.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
