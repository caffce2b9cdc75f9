/*
 * Lets the user compress a single video and keep the result, either as a new file in the app's
 * output folder or in place of the original. The video arrives as a path extra or as a shared
 * stream, and onCreate resolves it to sourceFile. It then shows the video's size, thumbnail and a
 * proposed output name, and reads its dimensions. The options dialog hands back a resolution index
 * and a bitrate index through onCompressOptionsSelected, which creates a cache temp file and
 * starts the compressor writing into it. Save and Replace copy from tempFile, so both depend on
 * that compression having filled it; fromShare decides whether finishing returns a result or opens
 * MainActivity.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;


import app.compressor.common.core.CompressCallback;
import com.compress.app.core.CancelRenameListener;
import app.compressor.common.core.IntroCompleteListener;
import com.photocompressor.app.core.RenameConfirmListener;
import com.compress.app.core.ReplaceScanListener;
import com.compress.app.core.SaveScanListener;
import com.compress.app.core.intro.IntroDialog;
import com.compress.app.core.dialog.CompressOptionsFragment;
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

public class VideoCompressSingleActivity extends AppCompatActivity implements View.OnClickListener, CompressOptionsFragment.OnCompressListener {
    /**
     * Kept within the 23-character tag limit that older Android releases enforce for log tags.
     */
    private static final String TAG = "VideoCompressSingleActi";

    public VideoView videoView;
    public ImageView thumbnailView, playIconView;
    public TextView  originalSizeView, currentSizeView,  saveTextView, newNameView, renameTextView;
    public FrameLayout transparentLayout;
    public StorageHelper storageHelper;
    public MediaPickerHelper mediaPickerHelper;
    public Button saveButton, replaceButton;
    public AdView adView;
    public IntroDialog introDialog;
    public AppPreferences appPreferences;

    /**
     * sourcePath stays null when neither the intent extra nor a shared stream yields a path, and
     * onCreate then closes the screen. fileName stays empty until processCurrentData proposes an
     * output name with its extension; the save button writes that name and the rename dialog
     * starts from it.
     */
    public String sourcePath = null, fileName = "";
    /**
     * bitrate and resolution stay -1 until options are chosen. After that they are indexes into
     * ImageFormats.presets and ImageFormats.resolutions, not raw values.
     */
    public Integer bitrate = -1, resolution = -1,videoWidth = 0, videoHeight = 0;

    public AlertDialog alertDialog;
    public File tempFile, sourceFile;
    /**
     * fromShare is set only when the activity was started by a video ACTION_SEND. useTempFile
     * picks which file the share menu sends and is cleared at each new compression.
     */
    public boolean fromShare=false, useTempFile=false;

    public Toolbar toolbar;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_compress_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.compressMultiID) {
            showCompressDialog();
        }else if (item.getItemId() == R.id.multi_share_menu_id) {

            // Shares the compressed temp file when useTempFile is set, otherwise the untouched
            // source; this local name shadows the field.
            File sourceFile= useTempFile ? tempFile : VideoCompressSingleActivity.this.sourceFile;
            Uri sourceUri = null;
            // Copy into app storage so it can be shared through the FileProvider
            try {
                // The copy is named share_ plus the current milliseconds plus the source
                // extension, e.g. share_123456.mp4, in the app's external Pictures directory.
                // getUriForFile only succeeds for paths the FileProvider authority covers.
                File shareFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_" + System.currentTimeMillis() + storageHelper.getExtension(sourceFile.getAbsolutePath()));
                // If a file of that name already exists, the copy is skipped and the existing file
                // is offered instead.
                if (shareFile.createNewFile()) {
                    FileChannel src = new FileInputStream(sourceFile).getChannel();
                    FileChannel dst = new FileOutputStream(shareFile).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
                sourceUri = FileProvider.getUriForFile(this, "com.dorneza.fileprovider", shareFile);
            } catch (Exception e) {}
            // sourceUri is null when the copy or the URI lookup threw, because that exception is
            // swallowed above.
            if (sourceUri!=null){
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("video/*");
                    i.putExtra(Intent.EXTRA_STREAM, sourceUri);
                    // If no app can take the chooser intent, startActivity throws and the same
                    // snackbar is shown.
                    startActivity(Intent.createChooser(i, "Share video using"));
                } catch (Exception e) {
                    Snackbar.make(findViewById(R.id.single_video_compress_mainlayout), "Unexpected error occur, can't share this file", Snackbar.LENGTH_LONG).show();
                }
            }else Snackbar.make(findViewById(R.id.single_video_compress_mainlayout), "Unexpected error occur, can't share this file", Snackbar.LENGTH_LONG).show();


        }

        // Reached for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends the current dimensions and the last chosen indexes (-1 before any choice) to a new
     * options fragment. The activity implements its OnCompressListener, whose
     * onCompressOptionsSelected starts compression.
     */
    public final void showCompressDialog() {

        Bundle compressDataBundle = new Bundle();
        // The width and height stay 0 until processData reads them from an existing file.
        compressDataBundle.putInt("VIDEO_HEIGHT", videoHeight);
        compressDataBundle.putInt("VIDEO_WIDTH", videoWidth);
        compressDataBundle.putInt("VIDEO_BITRATE", bitrate);
        compressDataBundle.putInt("VIDEO_RESOLUTION", resolution);


        CompressOptionsFragment optionsFragment = new CompressOptionsFragment();
        optionsFragment.setArguments(compressDataBundle);

        optionsFragment.show(getSupportFragmentManager(),"VIDEO_FRAGMENT");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress_single);

        toolbar = findViewById(R.id.toolbar_video_compress);
        // The same menu is also inflated in onCreateOptionsMenu once this toolbar becomes the
        // action bar.
        toolbar.inflateMenu(R.menu.multi_compress_menu);

         setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        storageHelper=StorageHelper.getInstance(this);
        mediaPickerHelper= MediaPickerHelper.getInstance(this);
        appPreferences= AppPreferences.getInstance(this);

        videoView = findViewById(R.id.video_view);
        thumbnailView = findViewById(R.id.video_thumbnail);
        playIconView = findViewById(R.id.play_icon);
        originalSizeView = findViewById(R.id.original_size);
        currentSizeView = findViewById(R.id.current_size);
        saveTextView = findViewById(R.id.save_textview);
        saveButton = findViewById(R.id.save_btn);
        replaceButton = findViewById(R.id.replace_original_btn);
        newNameView = findViewById(R.id.videoNewName);
        renameTextView = findViewById(R.id.renameTextview);
        transparentLayout = findViewById(R.id.transparentLayout);


        videoView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        newNameView.setOnClickListener(this);
        renameTextView.setOnClickListener(this);


        // The explicit path extra is read first; a shared video stream below replaces it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourcePath = bundle.getString("VIDEO_PATH_EXTRA",null);
        }

                String  type=getIntent().getType();
         // Only ACTION_SEND with a video MIME type counts as a share. getPath turns the stream Uri
         // into a file path, and a null stream leaves sourcePath as read from the extras.
         if (Intent.ACTION_SEND.equals(getIntent().getAction()) && type != null) {
             if (type.startsWith("video/")) {
                 fromShare=true;
                 Uri videoUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                 if (videoUri!=null){
                         sourcePath=mediaPickerHelper.getPath(videoUri,this);
                 }
             }
         }

        if (sourcePath!=null){
            try {
                sourceFile= new File(sourcePath);
            }catch (Exception e){
                Toast.makeText(this, "Error: Something wrong with this file.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // A missing file does not close the screen: sizes, thumbnail and name stay unset and
            // videoWidth/videoHeight stay 0. processCurrentData runs before processData, so
            // sourceFile must already be set for getSavedSize.
            if (sourceFile.exists()) {
                originalSizeView.setText(storageHelper.getReadableFileSize(sourceFile));
                processCurrentData(sourceFile);
                processData(sourceFile);
            }

            storageHelper.configureButtons(saveButton,replaceButton, this, false, false, true);

            // The intro runs only once: the flag defaults to true and is written false right after
            // the target is shown, unless showing it threw. On that launch no banner loads; later
            // launches load it for non-premium users.
            if(appPreferences.prefs.getBoolean("VIDEO_COMPRESS_INTRO",true)){
                try {
                    TapTarget introTarget = TapTarget.forToolbarMenuItem(toolbar, R.id.compressMultiID, getResources().getString(R.string.video_compress_intro_text), getResources().getString(R.string.video_compress_intro_description))
                            .tintTarget(true).targetRadius(45).drawShadow(true).outerCircleAlpha(0.8f).outerCircleColor(R.color.colorAccent);
                    TapTargetView.showFor(this, introTarget, new IntroCompleteListener(this));

                    SharedPreferences.Editor editor= appPreferences.prefs.edit();
                    editor.putBoolean("VIDEO_COMPRESS_INTRO",false);
                    editor.apply();
                }catch (Exception e){}

            }else {
                if (!appPreferences.isPremium()) {
                    LinearLayout adContainer = findViewById(R.id.bannerAdContainer);
                    adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                    adContainer.addView(adView);
                    adView.loadAd();
                }
            }


        } else {
            Toast.makeText(this, "Error: Something wrong with this file.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Fills the dimension fields that showCompressDialog passes on and executeCommand scales from.
     */
    private void processData(File file) {

        videoWidth=storageHelper.getVideoWidth(file);
        videoHeight=storageHelper.getVideoHeight(file);
        Log.d(TAG, "processData: height " + videoHeight + ", width "+videoWidth);
    }

    /**
     * Shows a file's size, its saving relative to sourceFile and its thumbnail, loads it into the
     * hidden video view, and proposes an output name. The extension always comes from sourcePath,
     * and getUniqueFileName adjusts the name against files already in the output folder.
     */
    public final void processCurrentData(File file) {
        Log.d(TAG, "processCurrentData: height - " + storageHelper.getVideoHeight(file) + ", width - "+storageHelper.getVideoWidth(file));
        currentSizeView.setText(storageHelper.getReadableFileSize(file));
        saveTextView.setText(storageHelper.getSavedSize(sourceFile, file));
        videoView.setVideoPath(file.getAbsolutePath());
        // The video view stays hidden behind the thumbnail until the first tap, which onClick uses
        // to swap them.
        videoView.setVisibility(View.GONE);
        thumbnailView.setVisibility(View.VISIBLE);
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        thumbnailView.setImageBitmap(thumbnail);


        String fName="compress_video";
        // The base name is the previous fileName without its extension, or compress_video on the
        // first call; for example clip.mp4 gives clip, which becomes clip.mp4 again before the
        // uniqueness check.
        if (!fileName.equals("")){
            int lastDotPoss=fileName.lastIndexOf(".");
            fName=fileName.substring(0,lastDotPoss);
        }

        // The output folder is the external storage root plus folderSuffix. mkdir creates only the
        // last level, so its parent must already exist.
        String desDirPath= Environment.getExternalStorageDirectory() + appPreferences.folderSuffix();
        File desDir=new File(desDirPath);
        if (desDir.exists() || desDir.mkdir()) {
            String extension=storageHelper.getExtension(sourcePath);
            fileName =fName+extension;
            fileName=storageHelper.getUniqueFileName(desDirPath,fileName);
            newNameView.setText(fileName);
        } else {
            Toast.makeText(this, appPreferences.folderSuffix() + " directory creation failed, Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onClick(View view) {

        // Tapping the thumbnail or the video toggles playback. The first tap replaces the
        // thumbnail with the video view, and the play icon shows only while paused.
        if (view.getId()==videoView.getId()||view.getId()==thumbnailView.getId()){
            if (videoView.getVisibility()!=View.VISIBLE){
                thumbnailView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
            }

           if (videoView.isPlaying()) {
               playIconView.setVisibility(View.VISIBLE);
               videoView.pause();
           } else {
               playIconView.setVisibility(View.GONE);
               videoView.start();
           }


        }else if(view.getId()==newNameView.getId() || view.getId()==renameTextView.getId()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View renameDialogLayout = View.inflate(this, R.layout.replace_name_dialog, null);
            EditText editText = renameDialogLayout.findViewById(R.id.renameEditText);
            // The extension is kept out of the editable text and passed to RenameConfirmListener.
            // For example, clip.mp4 has its last dot at index 4, so the field shows clip and ext
            // is .mp4; with no dot, the whole name is editable and ext is empty.
            int dotPosition=fileName.lastIndexOf(".");
            if (dotPosition < 0) dotPosition = fileName.length();

            String ext=fileName.substring(dotPosition);
            Log.d(TAG, "renameDialog: ext= " + ext);
            editText.setText(fileName.substring(0,dotPosition));
            alertDialogBuilder.setView(renameDialogLayout);
            alertDialogBuilder.setPositiveButton(R.string.rename_btn,new RenameConfirmListener(this,editText,ext));
            alertDialogBuilder.setNegativeButton(R.string.cancel_text,new CancelRenameListener(this));
            // Kept in a field so onDestroy can dismiss it.
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }else if(view.getId()==saveButton.getId()){
            // Uses the same folder as processCurrentData, and makes the name unique again in case
            // a file with fileName appeared after it was proposed.
            String desDirPath= Environment.getExternalStorageDirectory() + appPreferences.folderSuffix();

            String fName=fileName;
            Toast toast ;
            File desDir=new File(desDirPath);
            if (desDir.exists() || desDir.mkdir()) {
                String des=storageHelper.getUniqueFileName(desDirPath,fName);
                String desFilePath=desDirPath + des;
                File desFile = new File(desFilePath);
                Log.d(TAG, "saveImage: desFilePath - " + desFile.getAbsolutePath() );
                try {
                    // createNewFile returns false when the name is already taken, which aborts
                    // without overwriting anything.
                    if (!desFile.createNewFile()) {
                        toast = Toast.makeText(this,"Error: failed to save file.",Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    } else {

                        // Copies the compressed temp file, so tempFile must already hold a
                        // finished compression; transferFrom copies from position 0 for the
                        // source's full size.
                        FileChannel src = new FileInputStream(tempFile).getChannel();
                        FileChannel dst = new FileOutputStream(desFile).getChannel();
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                        // Tells the media scanner about the new file so galleries list it;
                        // SaveScanListener receives the scan result.
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{desFile.getAbsolutePath()}, null, new SaveScanListener(this));
                        // A launch from inside the app returns RESULT_OK; on Lollipop and later
                        // the task is also removed, and on older releases control falls through to
                        // finish. A launch from a share instead opens MainActivity with IMAGE_NUM
                        // set to 1, then finishes.
                        if (!fromShare) {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAndRemoveTask();
                                return;
                            }
                        }else {
                            Intent intent=new Intent(VideoCompressSingleActivity.this, MainActivity.class);
                            intent.putExtra(getString(R.string.IMAGE_NUM),1);
                            startActivity(intent);
                        }
                        finish();
                    }
                } catch (IOException e) {
                    toast = Toast.makeText(this, "Failed to save file. Details: " + e.getMessage(), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {
                toast = Toast.makeText(this, appPreferences.folderSuffix() + " directory create fail, Try again later.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }else if(view.getId()==replaceButton.getId()){
            Toast toast;
            // Replacing the original is limited to premium users; everyone else gets the premium
            // dialog.
            if (appPreferences.isPremium()){
                if (sourceFile==null){
                    toast = Toast.makeText(this, "Error with source file", Toast.LENGTH_LONG);
                    toast.show();
                }else {
                    // The compressed file is copied beside the original and then renamed over it,
                    // so the original stays as it was until a complete copy is in place.
                    File desFile = new File(sourceFile.getAbsolutePath());
                    // For example, /x/clip.mp4 is first written as /x/clip.mp4.part.
                    File partFile = new File(desFile.getAbsolutePath() + ".part");
                    Log.d(TAG, "replace: desFilePath - " + desFile.getAbsolutePath() );
                    // A leftover .part from an earlier attempt is removed first, since
                    // createNewFile would otherwise report the name as taken.
                    if (partFile.exists()){
                        if (!partFile.delete()){
                            toast = Toast.makeText(this, "External storage File Can't able to replace. Please Save it.", Toast.LENGTH_LONG);
                            toast.show();
                            return;
                        }
                    }
                    try {
                        if (!partFile.createNewFile()) {
                            toast = Toast.makeText(this,"Error: failed to save file.",Toast.LENGTH_LONG);
                            toast.show();
                            return;
                        } else {

                            FileChannel src = new FileInputStream(tempFile).getChannel();
                            FileChannel dst = new FileOutputStream(partFile).getChannel();
                            dst.transferFrom(src, 0, src.size());
                            src.close();
                            dst.close();
                            // A false result from renameTo becomes an IOException, so the catch
                            // below deletes the .part copy and reports the failure.
                            if (!partFile.renameTo(desFile)) throw new IOException("can't replace " + desFile.getName());
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{desFile.getAbsolutePath()}, null, new ReplaceScanListener(this));
                            // Same exit path as saving: a result for in-app launches, MainActivity
                            // for shares.
                            if (!fromShare) {
                                Intent returnIntent = new Intent();
                                setResult(RESULT_OK, returnIntent);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    finishAndRemoveTask();
                                    return;
                                }
                            }else {
                                Intent intent=new Intent(VideoCompressSingleActivity.this, MainActivity.class);
                                intent.putExtra(getString(R.string.IMAGE_NUM),1);
                                startActivity(intent);
                            }
                            finish();
                        }
                    } catch (IOException e) {
                        // Removes the incomplete or unrenamed copy; the result of delete is
                        // ignored.
                        partFile.delete();
                        toast = Toast.makeText(this, "Failed to save file. Details: " + e.getMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }else {
                storageHelper.showPremiumDialog(this);
            }



        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad and dismisses any open dialogs before the window goes away, which avoids
        // a leaked-window error.
        if (adView != null) {
            adView.destroy();
        }
        if (introDialog!=null) {
            Dialog dialog = introDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                introDialog.dialog.dismiss();
            }
        }

        if (alertDialog!=null){
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Stores the chosen options and creates a fresh temp file in the cache dir with the source
     * extension, which becomes the compression target. Save and Replace stay off until that
     * compression succeeds, so neither copies the new, still empty file.
     */
    @Override
    public void onCompressOptionsSelected(int videoResolution, int videoBitrate) {
        Log.d(TAG, "setVideoCompress: "+ videoResolution + ", , "+ videoBitrate);
        // Stored so the next showCompressDialog call passes this choice to the options dialog.
        this.resolution = videoResolution;
        this.bitrate = videoBitrate;
        // Cleared so the share menu sends the original while the new temp file is being written.
        useTempFile = false;
        storageHelper.configureButtons(saveButton, replaceButton, this, false, false, true);
        try {
            // createTempFile inserts a generated part between prefix and suffix, so each run gets
            // a new cache file. If it throws, tempFile keeps its previous value (null before the
            // first run) and compression still starts.
            tempFile = File.createTempFile("compress_video",storageHelper.getExtension(sourcePath),getCacheDir());
            Log.d(TAG, "initialize: "+tempFile.getAbsolutePath());
        } catch (Exception e) {
            Toast.makeText(this,"An Unexpected error occurred, Try again later" ,Toast.LENGTH_SHORT).show();
        }
        executeCommand(videoBitrate);


    }

    /**
     * The chosen resolution indexes ImageFormats.resolutions and bitRate indexes
     * ImageFormats.presets, so each must be within range of its array.
     */
    public final void executeCommand(int bitRate) {

        // getScaledSize receives the source dimensions and the chosen target from
        // ImageFormats.resolutions. The log labels the two results as height then width, the order
        // in which they go into the Configuration.
        int[] size =storageHelper.getScaledSize(videoWidth, videoHeight, ImageFormats.resolutions[resolution]);
        Log.d(TAG, "executeCommand: height - " + size[0] +", width - "+ size[1]);
        Toast toast= null;
        try {
            // Compression reads sourcePath directly, with null passed for the Uri argument, and
            // writes to tempFile. Progress and the outcome go to a CompressCallback built with
            // this activity.
            VideoCompressor.start(this, null, sourcePath, tempFile.getAbsolutePath(), new CompressCallback(this),
                    new com.abedelazizshe.lightcompressorlibrary.config.Configuration(VideoQuality.MEDIUM, false, false, (double) size[0], (double) size[1], ImageFormats.presets[bitRate]));

        } catch (IllegalStateException e) {
            // An IllegalStateException gets a short toast; any other exception shows the same text
            // as a long toast.
            toast = Toast.makeText(this, "Error: an error occur to compress video, Try another video.", Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            toast = Toast.makeText(this, "Error: an error occur to compress video, Try another video.", Toast.LENGTH_LONG);
            toast.show();
        }


    }

}
