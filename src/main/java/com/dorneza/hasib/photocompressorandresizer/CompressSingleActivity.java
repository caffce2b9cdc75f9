/*
 * Lets the user take one photo, given as an extra path or as a shared image, and compress, crop,
 * rename, compare, share or save it. onCreate resolves the path into originalFile and points
 * currentFile and croppedFile at it; crop results and compressions replace currentFile, and
 * loadPreview shows currentFile with its size and the saving against the original. Settings chosen
 * in CompressDialogFragment arrive through onCompressSettingsChanged, which stores them in shared
 * fields and runs compressFile on a worker thread that posts its UI work back through handler.
 * Saving copies currentFile to a temporary file beside the target, renames it over the target,
 * then leaves the screen.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.photocompressor.app.core.CompressIntroListener;
import com.photocompressor.app.core.RenameCancelListener;
import com.photocompressor.app.core.RenameConfirmListener;
import com.photocompressor.app.core.SaveIntroListener;
import com.photocompressor.app.core.ShareIntroListener;
import com.photocompressor.app.core.dialog.CompressDialogFragment;
import com.photo.compressor.app.fragment.CompressProgressFragment;
import com.photocompressor.app.core.image.ImageFormats;
import compressor.app.core.components.prefs.AppPreferences;
import compressor.app.core.components.helpers.MediaPickerHelper;
import com.photocompressor.app.core.util.StorageHelper;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import id.zelory.compressor.Compressor;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

/**
 * Views are dispatched by id in onClick, and the compress dialog reports its choices back through
 * onCompressSettingsChanged.
 */
public class CompressSingleActivity extends AppCompatActivity implements View.OnClickListener, CompressDialogFragment.CompressSettingsListener {

    private static final String LOG_TAG = "CompressSingleActivity";

    public FrameLayout darkLayer;
    public Toolbar toolbar;
    public Button compressButton;
    public Button cropButton;
    public Button saveButton;
    public Button replaceButton;

    public ImageView originalImageView;
    public ImageView currentImageView;

    public TextView originalSizeText;
    public TextView currentSizeText;
    public TextView saveTextView;
    public TextView newNameTextView;
    public TextView renameTextView;

    public ProgressBar progressBar;

    /**
     * Source path from the intent; the replace button writes the result back to this same path.
     */
    public String imagePath;
    /**
     * True only when the path contains "/storage/emulated"; it is the flag given to
     * updateSaveButtons beside replaceButton whenever the buttons are enabled.
     */
    public boolean isExternalStorage = false;
    /**
     * Once set, a later crop is recompressed with the stored settings instead of simply becoming
     * the current image.
     */
    public boolean hasCompressed = false;
    /**
     * When set, compressions start from croppedFile, and sharing sends currentFile rather than
     * originalFile.
     */
    public boolean isCropped = false;
    /**
     * Decides where a successful save goes: back to the caller with RESULT_OK, or on to
     * MainActivity.
     */
    public boolean fromShareIntent = false;
    /**
     * True for 2200 ms after a first Back press; a second press in that window exits.
     */
    public boolean exitPending = false;

    public File originalFile;
    /**
     * The file shown as the result; it may be the original, a crop result, or a file in
     * cache/images.
     */
    public File currentFile;
    public File croppedFile;
    /**
     * Name used when saving to the app folder: base name, "_", a four-digit number and the
     * extension; rename and changeImageNameExt change it.
     */
    public String fileName;

    public StorageHelper imageUtils;
    public MediaPickerHelper uriResolver;
    public AppPreferences settings;

    public CompressProgressFragment compareFragment;

    /**
     * -1 means unset for shownQuality and quality, and 0 means unset for scalePercent. onClick then
     * falls back to AppPreferences defaults.
     */
    public Integer shownQuality = -1;
    public Integer quality = -1;
    public Integer scalePercent = 0;
    /**
     * Pixel size of the original, or of the crop once a crop returns; the dialog shows these and
     * compressFile scales them by scalePercent.
     */
    public Integer width = 0, height = 0;
    /**
     * DEFAULT is compressed as JPEG and leaves the file name extension unchanged.
     */
    public Bitmap.CompressFormat format = null;

    /**
     * Built in the constructor, so it posts onto the main thread; the compression thread uses it
     * for every UI change.
     */
    public Handler handler;
    public AdView adView;

    public CompressSingleActivity() {
        imagePath = null;
        handler = new Handler();
        format = ImageFormats.DEFAULT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_single);

        //activity data and UI bindings
        toolbar = findViewById(R.id.toolbarCompressSingle);
        toolbar.inflateMenu(R.menu.single_compress_menu);
        setTitle("Compress");

        setSupportActionBar(toolbar);

        //enable back button as up navigation
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        darkLayer = findViewById(R.id.dark_layer_layout);

        compressButton = findViewById(R.id.compressBtn);
        cropButton = findViewById(R.id.cropBtn);
        saveButton = findViewById(R.id.saveBtn);
        replaceButton = findViewById(R.id.replaceOriginalBtn);

        originalImageView = findViewById(R.id.originalImage);
        currentImageView = findViewById(R.id.currentImage);

        originalSizeText = findViewById(R.id.originalSize);
        currentSizeText = findViewById(R.id.currentSize);
        saveTextView = findViewById(R.id.saveTextview);
        newNameTextView = findViewById(R.id.photoNewName);
        renameTextView = findViewById(R.id.renameTextview);

        progressBar = findViewById(R.id.compressProgress);

        //set click listeners
        compressButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        newNameTextView.setOnClickListener(this);
        renameTextView.setOnClickListener(this);
        originalImageView.setOnClickListener(this);
        currentImageView.setOnClickListener(this);

        //initialize helper objects
        imageUtils = StorageHelper.getInstance(this);
        uriResolver = MediaPickerHelper.getInstance(this);
        settings = AppPreferences.getInstance(this);

        //get intent from another activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("IMAGE_PATH_EXTRA", null);
            // Both this path and the shared-image path below are tested the same way for external
            // storage.
            isExternalStorage = imagePath != null && imagePath.contains("/storage/emulated");
        }

        //if it's a share intent, then handle the image uri
        String type = getIntent().getType();
        String action = getIntent().getAction();
        // A shared image replaces any path given as an extra.
        if (Intent.ACTION_SEND.equals(action) && type != null) {

            if (type.startsWith("image/")) {

                fromShareIntent = true;

                Uri imageUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {

                    // A URI that cannot be turned into a path leaves imagePath null, which ends
                    // the activity just below.
                    imagePath = uriResolver.getPathFromUri(imageUri, this);
                    isExternalStorage = imagePath != null &&imagePath.contains("/storage/emulated");
                }
            }
        }

        //imagePath must not be null, otherwise show the error and finish
        if (imagePath == null) {
            showErrorAndFinish();
            return;
        }

        // The save buttons start in the state for the flags false, false, true; a crop or a
        // finished compression enables them.
        imageUtils.updateSaveButtons(saveButton, replaceButton, this, false, false, true);
        try {

            //load images
            originalFile = new File(imagePath);
            // All three start at the original, so sharing, comparing and saving work before any
            // edit.
            currentFile = originalFile;
            croppedFile = originalFile;

            if (!originalFile.exists()) {
                showErrorAndFinish();
            }

            // Needs originalFile, since the name is built from it.
            generateFileName();

            //load image previews
            Glide.with(this)
                    .load(imagePath)
                    .into(originalImageView);

            originalSizeText.setText(imageUtils.getFileSize(originalFile));
            loadPreview();

            // Read once here to prefill the compress dialog; a crop replaces them.
            width = imageUtils.getImageWidth(originalFile);
            height = imageUtils.getImageHeight(originalFile);

        } catch (Exception exc) {
            Toast.makeText(this, "Error occur, try with another image", Toast.LENGTH_LONG).show();
        }

        //show interactive help for the user
        if (settings.prefs.getBoolean("IMG_COMPRESS_INTRO", true)) {

            TapTarget target = TapTarget.forView(compressButton,
                    getResources().getString(R.string.click_to_compress_photo),
                    getResources().getString(R.string.click_to_compress_desc))
                    .tintTarget(true).targetRadius(65).drawShadow(true).outerCircleAlpha(0.8f).outerCircleColor(R.color.colorAccent);
            TapTargetView.showFor(this, target, new CompressIntroListener(this));

        } else if(settings.prefs.getBoolean("IMG_COMPRESS_SHARE_INTRO", true)) {

            TapTarget target = TapTarget.forToolbarMenuItem(toolbar,
                    R.id.share_image_menu_id,
                    getResources().getString(R.string.click_to_share_photo),
                    null)
                    .tintTarget(true).targetRadius(35).drawShadow(true).outerCircleAlpha(0.8f).outerCircleColor(R.color.colorPaste);

            TapTargetView.showFor(this, target, new ShareIntroListener(this));
            settings.prefs.edit().putBoolean("IMG_COMPRESS_SHARE_INTRO", false).apply();

        } else {

            if(!settings.isPremium()) {
                adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                adContainer.addView(adView);
                adView.loadAd();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.single_compress_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // adView exists only when the ad branch in onCreate ran.
        if(adView != null)
            adView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.share_image_menu_id) {
            shareImage();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void shareImage() {

        // Once the photo was cropped or compressed, the edited file is shared; otherwise the
        // original is.
        File file = (hasCompressed || isCropped) ? currentFile : originalFile;
        Uri uri = null;

        try {

            // A copy with a timestamped name goes into the app's own pictures folder, the folder a
            // FileProvider URI is then built for; its extension follows fileName.
            File shareFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + imageUtils.getExtension(fileName));

            // If the file already exists the copy is skipped, but a URI is still built for it.
            if (shareFile.createNewFile()) {

                FileChannel src = new FileInputStream(file).getChannel();
                FileChannel dst = new FileOutputStream(shareFile).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }

            // The authority string has to match a FileProvider declared for the app, or this
            // throws and the snackbar below is shown.
            uri = FileProvider.getUriForFile(this, "com.dorneza.fileprovider", shareFile);

        } catch (Exception exc) {
            uri = null;
        }

        if(uri != null) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(share, "Share image using"));

        } else {

            Snackbar.make(findViewById(R.id.compressSingleLayout),
                    "Unexpected error occur, can't share this file",
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop request
        if(requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            return;

        if(resultCode == RESULT_OK) {

            // A missing intent, result or path ends the handler quietly, leaving the current image
            // unchanged.
            CropImage.ActivityResult result = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if(result == null)
                return;

            Uri resultUri = result.getUri();
            if(resultUri == null || resultUri.getPath() == null) {
                return;
            }

            // Dimensions are read from the cropped file before any recompression starts, so the
            // compress dialog's width and height and the resize percentage follow the crop.
            width = imageUtils.getImageWidth(new File(resultUri.getPath()));
            height = imageUtils.getImageHeight(new File(resultUri.getPath()));

            // After a compression, the crop is recompressed; compressFile works on a worker
            // thread, so the preview below still shows the old currentFile until the thread posts
            // its own refresh.
            if(hasCompressed) {

                croppedFile = new File(resultUri.getPath());
                compressFile(croppedFile);

            } else {

                // With no compression yet, the crop itself becomes the current image.
                croppedFile = new File(resultUri.getPath());
                currentFile = new File(resultUri.getPath());
            }

            //load image previews
            loadPreview();

            // The crop enables saving, and replacing only for external-storage photos.
            imageUtils.updateSaveButtons(saveButton, replaceButton, this, true, isExternalStorage, true);
            if(!isCropped)
                isCropped = true;

        } else if(resultCode == CropImageActivity.RESULT_ERROR) {

            // 204: crop error result
            CropImage.ActivityResult result = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;

            Exception exc = result.getError();
            Toast.makeText(this, "Error: " + exc.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open compare overlay; only with none open does it count toward
        // exiting.
        if(compareFragment != null) {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(compareFragment);
            fragmentTransaction.commit();

            compareFragment = null;

        } else {


            // A second Back within 2200 ms of the first calls ExitHelper.exitApp.
            if (exitPending) {
                ExitHelper.exitApp();
                return;
            }

            exitPending = true;
            Toast.makeText(this, "Please press Back again to exit!", Toast.LENGTH_SHORT).show();
            // Clears exitPending after 2200 ms, so a late second press starts the countdown again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2200);
        }
    }

    @Override
    public void onClick(View view) {

        // Fills the dialog's arguments from the stored settings so it reopens with the last
        // choices.
        if (view.getId() == compressButton.getId()) {

            int compressFormat = 0;
            Bundle bundle = new Bundle();

            bundle.putInt("width", width);
            bundle.putInt("height", height);

            Log.d(LOG_TAG, "fullScreenDialog: showOffQuality - "+shownQuality+", res - "+settings.getDefaultScale());
            // A scalePercent of 0 falls back to the default scale; 50 is passed as 50.
            bundle.putInt("resize", scalePercent == 0 ? settings.getDefaultScale() : scalePercent);
            // Precedence is shownQuality if set, then quality if set, then the default quality.
            bundle.putInt("quality", shownQuality != -1 ? shownQuality : (quality == -1 ? settings.getDefaultQuality() : quality));

            try {

                // The dialog receives format as a code: 0 for null or DEFAULT, 1 JPEG, 2 PNG, 3
                // WEBP.
                if(format != null && format == ImageFormats.JPEG) {
                    compressFormat = 1;

                } else if(format != null && format == ImageFormats.PNG) {
                    compressFormat = 2;

                } else if(format != null && format == ImageFormats.WEBP) {
                    compressFormat = 3;
                }

            } catch (Exception e) {
                compressFormat = 0;
            }

            bundle.putInt("format", compressFormat);

            CompressDialogFragment fullScreenDialog = new CompressDialogFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            fullScreenDialog.setArguments(bundle);
            fullScreenDialog.show(transaction, "COMPRESS_DIALOG_TAG");

        } else if (view.getId() == cropButton.getId()) {

            //start cropping activity for pre-existing image
            try {

                // Cropping always starts from originalFile, so a new crop replaces an earlier one
                // rather than cropping it again.
                Uri imgUri = Uri.fromFile(originalFile);
                if(imgUri != null) {

                    CropImageOptions options = new CropImageOptions(); //set options for cropping image
                    options.validate();
                    options.validate();

                    // The crop screen is started with an explicit intent and its source and
                    // options in a bundle; its answer returns to onActivityResult under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    Intent intent = new Intent();
                    intent.setClass(this, CropImageActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imgUri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

                    startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);

                } else {

                    throw new NullPointerException("An error occur with this file!");
                }

            } catch (NullPointerException exc) {

                Snackbar.make(findViewById(R.id.compressSingleLayout),
                        "Error: " + exc.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }

        } else if (view.getId() == saveButton.getId()) {

            // dirPath and fileName are joined with no separator added, so any separator must come
            // from the folder suffix.
            String dirPath = Environment.getExternalStorageDirectory()+settings.getFolderSuffix();
            String newImageFilePath = dirPath  + fileName;

            writeCurrentFile(dirPath, newImageFilePath);

        } else if (view.getId() == replaceButton.getId()) {

            // Replacing the original is open only to premium users; others get the premium dialog.
            if(!settings.isPremium()) {

                imageUtils.showPremiumDialog(this);
                return;
            }

            // Writes back over imagePath itself; for "/storage/emulated/0/DCIM/a.jpg" the
            // directory is "/storage/emulated/0/DCIM".
            int lastSlash = imagePath.lastIndexOf("/");
            String dir = imagePath.substring(0, lastSlash);
            writeCurrentFile(dir, imagePath);

        } else if (view.getId() == newNameTextView.getId() || view.getId() == renameTextView.getId()) {

            // Without a name there is nothing to edit.
            if(fileName == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            @SuppressLint("InflateParams")
            View customDialogView = View.inflate(this, R.layout.replace_name_dialog, null);
            EditText editText = customDialogView.findViewById(R.id.renameEditText);

            // The extension, including its dot, is kept aside and handed to the confirm listener,
            // so the dialog edits only the base name. A name without a dot has no extension.
            int lastIndex = fileName.lastIndexOf(".");
            if (lastIndex < 0) lastIndex = fileName.length();
            // For "photo_1234.jpg" the dot is at index 10, so the extension is ".jpg" and the
            // edited base is "photo_1234".
            String photoFormat = fileName.substring(lastIndex);
            Log.d(LOG_TAG, "renameDialog: ext= "+photoFormat);

            String saveImageName = fileName.substring(0,lastIndex);
            editText.setText(saveImageName);

            builder.setView(customDialogView);
            builder.setPositiveButton(R.string.rename_btn, new RenameConfirmListener(this, editText, photoFormat)).
                    setNegativeButton(R.string.cancel_text, new RenameCancelListener(this));
            builder.create().show();

        } else if (view.getId() == originalImageView.getId()) {

            showCompareFragment(0);

        } else if (view.getId() == currentImageView.getId()) {

            showCompareFragment(1);
        }
    }

    /**
     * Runs on the compression thread and gives fileName the extension of the chosen format,
     * keeping the base name: with JPEG, a base "cat_2048" gets ".jpg". The name changes only when
     * the string from imageUtils.getExtension differs from the new extension. A name with no dot
     * makes substring throw, which is reported to Crashlytics and leaves fileName unchanged.
     */
    public static void changeImageNameExt(CompressSingleActivity activity, Bitmap.CompressFormat format) {

        String ext;
        try {

            int lastIndex = activity.fileName.lastIndexOf(".");
            String imgName = activity.fileName.substring(0,lastIndex); // new image name without ext

            ext = activity.imageUtils.getExtension(activity.fileName);
            Log.d(LOG_TAG, "changeImgNameExt: ext - "+ext);

            String newExt = "";
            if(format == ImageFormats.JPEG) {
                newExt = ".jpg";

            } else if(format == ImageFormats.PNG) {
                newExt = ".png";

            } else if(format == ImageFormats.WEBP) {
                newExt = ".webp";
            }

            if(!ext.equals(newExt)) {

                String newName = imgName + newExt;
                activity.fileName = newName;
            }

        } catch (Exception exc) {

            FirebaseCrashlytics.getInstance().setCustomKey("imageName", activity.fileName);
            FirebaseCrashlytics.getInstance().recordException(exc);
        }
    }

    /**
     * Disabling covers the screen with darkLayer and the progress bar while compress, crop and the
     * save buttons are off; enabling turns replace back on only for external-storage photos.
     */
    public final void setControlsEnabled(boolean enabled) {

        compressButton.setEnabled(enabled);
        cropButton.setEnabled(enabled);

        imageUtils.updateSaveButtons(saveButton, replaceButton, this,
                enabled, enabled && isExternalStorage, enabled);

        darkLayer.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(!enabled ? View.VISIBLE : View.GONE);
    }

    public final void loadPreview() {

        // Caching is off because compressToCache reuses the path cache/images/<source name>, so a
        // cached image would show the previous result for that path.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(currentFile)
                .into(currentImageView);

        currentSizeText.setText(imageUtils.getFileSize(currentFile));
        // Compares the current file's size with the original's.
        saveTextView.setText(imageUtils.getSavedSizeText(originalFile, currentFile));
    }

    /**
     * Disables the controls, then compresses sourceFile on a new thread with the stored quality,
     * scale and format, and sets currentFile to the result. Every UI change is posted through
     * handler, and the controls come back only in the final posted task. Callers pass originalFile
     * or croppedFile, never an earlier output, so compressions do not stack.
     */
    public final void compressFile(final File sourceFile) {

        setControlsEnabled(false);

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    File comFile;
                    // A source that vanished closes the activity from the main thread, and the
                    // thread stops here.
                    if (!sourceFile.exists()) {

                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                showErrorAndFinish();
                            }
                        });
                        return;
                    }

                    // Bounds are a percentage of the stored size with integer division: 4000 x
                    // 3000 at 50 gives at most 2000 x 1500, and 25% of 1001 gives 250.
                    if (scalePercent != -1 && scalePercent != 0) {

                        // A null or DEFAULT format is written as JPEG.
                        if (format == null || format == ImageFormats.DEFAULT) {

                            comFile = compressToCache(
                                    Bitmap.CompressFormat.JPEG,
                                    quality,
                                    (width * scalePercent / 100),
                                    (height * scalePercent / 100),
                                    sourceFile);


                        } else {

                            comFile = compressToCache(
                                    format,
                                    quality,
                                    (width * scalePercent / 100),
                                    (height * scalePercent / 100),
                                    sourceFile);
                        }

                    } else {

                        // With no percentage, the image is bounded to at most 612 x 816.
                        if (format == null || format == ImageFormats.DEFAULT) {

                            comFile = compressToCache(Bitmap.CompressFormat.JPEG,
                                    quality, 612, 816, sourceFile);

                        } else {

                            comFile = compressToCache(format,
                                    quality, 612, 816, sourceFile);
                        }
                    }

                    // Written on the worker thread; the preview reads it in the task posted below.
                    currentFile = comFile;

                    // Only an explicit format renames the extension; DEFAULT keeps the source's.
                    if(format != ImageFormats.DEFAULT) {

                        changeImageNameExt(CompressSingleActivity.this, format);
                    }

                } catch (final Exception exc) {

                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(CompressSingleActivity.this, "Error Occur. details: " + exc.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // This is also reached after a failure (an IOException, or a photo that cannot be
                // decoded), so the preview refreshes and the controls come back even when
                // compression failed.
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        loadPreview();
                        setControlsEnabled(true);
                    }
                });

                // The save intro appears once, 300 ms after compression, and its flag is cleared
                // as it is shown.
                if(settings.prefs.getBoolean("IMG_COMPRESS_SAVE_INTRO", true)) {

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            TapTarget target = TapTarget.forView(saveButton,
                                    getResources().getString(R.string.click_to_save))
                                    .tintTarget(true).targetRadius(50).outerCircleAlpha(0.8f).outerCircleColor(R.color.colorPaste);
                            TapTargetView.showFor(CompressSingleActivity.this, target, new SaveIntroListener(CompressSingleActivity.this));

                            settings.prefs.edit().putBoolean("IMG_COMPRESS_SAVE_INTRO", false).apply();

                        }
                    }, 300);
                }
            }

        }).start();
    }

    // scales the source image and writes it with the given format and quality into cache/images
    private File compressToCache(Bitmap.CompressFormat compressFormat, int compressQuality,
                                 int reqWidth, int reqHeight, File sourceFile) throws IOException {

        // The output keeps the source's file name, so compressing the same source again overwrites
        // the same cache file, even when the format differs from the name's extension.
        String dirPath = getCacheDir().getPath() + File.separator + "images";
        String filePath = dirPath + File.separator + sourceFile.getName();

        File parentDir = new File(filePath).getParentFile();
        // mkdirs creates cache/images and any missing parent on first use.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(filePath);
            // Compressor decodes the source within the maximum width and height, and the bitmap is
            // then encoded with the given format and quality straight into the stream.
            new Compressor(this).setMaxWidth(reqWidth).setMaxHeight(reqHeight).compressToBitmap(sourceFile).compress(compressFormat, compressQuality, stream);
        } finally {
            if (stream != null) {
                stream.flush();
                stream.close();
            }
        }

        return new File(filePath);
    }

    @Override
    public void onCompressSettingsChanged(Integer quality, Integer shownQuality, Integer scalePercent, Bitmap.CompressFormat format) {

        // Stored so a later crop can be recompressed with the same settings.
        this.quality = quality;
        this.shownQuality = shownQuality;
        this.scalePercent = scalePercent;
        this.format = format;

        // Only quality is capped at 95. shownQuality keeps the value given and is what the dialog
        // shows next time.
        if(this.quality > 95) {
            this.quality = 95;
        }

        // After a crop, compression starts from the crop so both edits apply.
        compressFile((isCropped) ? croppedFile : originalFile);
        if(!hasCompressed)
            hasCompressed = true;
    }

    /**
     * The buttons stay disabled during the copy. The steps are: ensure the directory exists,
     * delete any leftover copy beside the target, create it, copy currentFile byte for byte into
     * it, move it over the target, then ask the media scanner to index it. The target is only
     * replaced by a complete copy, so a failed copy, or a copy of the target itself, keeps it.
     */
    public final void writeCurrentFile(String dirPath, String newImageFilePath) {

        imageUtils.updateSaveButtons(saveButton, replaceButton, this, false, false, false);
        File externalDir = new File(dirPath);

        // Writing goes to "<target>.tmp" first; for "/x/a.jpg" that is "/x/a.jpg.tmp".
        File externalFileToWrite = new File(newImageFilePath + ".tmp");

        String message = null;
        // mkdir creates only the last folder, so the parent of dirPath must already exist.
        if (externalDir.exists() || externalDir.mkdir()) {

            // A leftover temporary file from an earlier attempt is removed before creating a new
            // one.
            if (!externalFileToWrite.exists() || externalFileToWrite.delete()) {

                try {

                    if (externalFileToWrite.createNewFile()) {

                        FileChannel src = new FileInputStream(currentFile).getChannel();
                        FileChannel dst = new FileOutputStream(externalFileToWrite).getChannel();
                        dst.transferFrom(src, 0, src.size());

                        src.close();
                        dst.close();
                        // The rename is what replaces the target; if it fails the target is left
                        // as it was and the error message is shown.
                        if (!externalFileToWrite.renameTo(new File(newImageFilePath))) {
                            throw new IOException("unable to replace " + newImageFilePath);
                        }

                        // Scanning indexes the saved file so other apps can find it; the
                        // completion callback is empty.
                        MediaScannerConnection.scanFile(getApplicationContext(),
                                new String[] {new File(newImageFilePath).getAbsolutePath()},
                                null,
                                new MediaScannerConnection.OnScanCompletedListener() {

                                    public void onScanCompleted(String path, Uri uri) {}
                                });

                        // A normal launch returns RESULT_OK to the caller and closes; on Lollipop
                        // and later the task is removed too.
                        if(!fromShareIntent) {
                            setResult(RESULT_OK, new Intent());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAndRemoveTask();
                            } else {
                                finish();
                            }

                        } else {

                            // A shared-image launch goes on to MainActivity with the count 1 under
                            // the IMAGE_NUM key.
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra(getString(R.string.IMAGE_NUM), 1);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        message = "Error to save file.";
                    }

                } catch (IOException exc) {

                    message = "Error while save file!. Details: " + exc.getMessage();
                }

            } else {
                message = "Error: external storage image aren't able to replace, Try again later!";
            }

        } else {
            message =  settings.getFolderSuffix()+" directory create fail, Try again later.";
        }

        // message is set only on failure; after success the activity is already finishing.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        // The buttons are enabled again whether or not the save succeeded.
        imageUtils.updateSaveButtons(saveButton, replaceButton, this, true, isExternalStorage, true);
    }

    /**
     * The check keeps the message and finish from repeating when the activity is already closing,
     * for example when onCreate and the compression thread both call this.
     */
    public final void showErrorAndFinish() {

        if(!isFinishing() && !isDestroyed()) {

            Toast.makeText(this, "An error occur with your file.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Builds fileName as base name, "_", a random number from 1000 to 9999 and the extension; for
     * "IMG_01.jpg" and 4821 that is "IMG_01_4821" plus the extension, while the text view shows
     * "IMG_01_4821". A name with no dot makes substring throw, and the original name is used
     * unchanged.
     */
    public final void generateFileName() {

        String name = originalFile.getName();
        try {

            int lastIndex = name.lastIndexOf(".");
            String imgName = name.substring(0,lastIndex);
            String ext = imageUtils.getExtension(name);

            final Random randomer = new Random();
            // nextInt(9000) gives 0 to 8999, so adding 1000 always gives four digits.
            final int randInt = randomer.nextInt(9000) + 1000;

            String suffixString = String.valueOf(randInt);
            fileName = imgName + "_" + suffixString + ext;
            newNameTextView.setText(imgName + "_" + suffixString);

        } catch (Exception exc) {

            fileName = name;
            newNameTextView.setText(name);
        }

    }

    /**
     * Opens an overlay comparing the original and current files; showType 0 opens on the original
     * and 1 on the current image. The fragment is kept in compareFragment so Back can remove it.
     */
    public final void showCompareFragment(Integer showType) {

        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        files.add(originalFile);
        files.add(currentFile);
        labels.add("Original");
        labels.add("Current");

        // A new fragment is made on each call; it is added over compressSingleLayout rather than
        // replacing anything.
        compareFragment = new CompressProgressFragment();
        compareFragment.setImages(files, labels, showType, getApplicationContext());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.compressSingleLayout, compareFragment);
        transaction.commit();
    }
}
