/*
 * Translation screen: text is typed, dictated, or taken from a camera or gallery image through
 * cropping and text recognition, then sent to ApiManager with the output language code, and the
 * result is shown in tvOutput. The input and output languages are kept in fields, shown in
 * selectors and labels, and saved under two preference keys, with English and Hindi as the
 * first-run defaults. The image path runs permission check, then camera or gallery intent, then
 * onActivityResult, then cropImage, then the crop result, then ocr, which fills etInput. The
 * text-to-speech engine is created in initUtils, stopped in onPause and shut down in onDestroy,
 * and the banner ad follows the same lifecycle. Most buttons also trigger an interstitial ad.
 */
package com.elbetec.dictionaryandlanguagetranslator.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;
import com.elbetec.dictionaryandlanguagetranslator.util.ApiManager;
import com.elbetec.dictionaryandlanguagetranslator.util.AppMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.Languages;
import com.elbetec.dictionaryandlanguagetranslator.util.constant.Constants;
import com.elbetec.dictionaryandlanguagetranslator.util.custom_views.SelectLanguageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TranslateFragment extends BaseFragment {

    private View fragmentView;
    private Activity mContext;

    private EditText etInput;
    private TextView tvOutput;
    private SelectLanguageView slvInput;
    private SelectLanguageView slvOutput;
    private TextView tvLanguageInput;
    private TextView tvLanguageOutput;

    private RotateAnimation rotateAnimation;
    private LanguageModel languageInput;
    private LanguageModel languageOutput;

    private FrameLayout flAdMobBanner;

    private Uri imageUri;
    private TextToSpeech textToSpeech;

    /**
     * Private request codes let onActivityResult tell microphone, camera and gallery results
     * apart; results from the crop library come back under that library's own code.
     */
    private static final int REQUEST_CODE_MIC = 101;
    private static final int REQUEST_CODE_IMAGE_PICK_CAMERA = 103;
    private static final int REQUEST_CODE_IMAGE_PICK_GALLERY = 104;
    private static final int REQUEST_CODE_IMAGE_CROP = 105;

    /**
     * Updates the field, selector and label together, then saves the code so
     * setUpStartingLanguages restores it next time.
     */
    private void changeInputLanguage(LanguageModel language) {
        log("changeInputLanguage");
        this.languageInput = language;
        slvInput.changeLanguage(languageInput);
        tvLanguageInput.setText(languageInput.getLanguage());
        sharedPrefManager.putString("translate_lang_code_input",
                languageInput.getLanguageCode());
    }

    /**
     * Same steps as changeInputLanguage, for the output side and its own preference key.
     */
    private void changeOutputLanguage(LanguageModel language) {
        log("changeOutputLanguage");
        this.languageOutput = language;
        slvOutput.changeLanguage(languageOutput);
        tvLanguageOutput.setText(languageOutput.getLanguage());
        sharedPrefManager.putString("translate_lang_code_output",
                languageOutput.getLanguageCode());
    }

    /**
     * Empties both the input and the output, so a stale translation is not left next to new input.
     */
    private void clear() {
        log("clear");
        etInput.setText("");
        tvOutput.setText("");
    }

    /**
     * The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp plus "_", and createTempFile appends
     * random characters and ".jpg", so two shots in the same second still get separate files in
     * the app's own Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault())
                .format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Starting the crop activity with the fragment as target delivers the result to this
     * fragment's onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri imageUri) {
        log("cropImage : imageUri =" + imageUri);
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(mContext, this);
    }

    private void getImage() {
        // When this returns false, the flow resumes in onRequestPermissionsResult under
        // REQUEST_CODE_GALLERY, which calls getImage again.
        if (permissionManager.requestPermissions(getActivity(), this,
                Constants.REQUEST_CODE_GALLERY, Constants.PERMISSIONS_GALLERY)) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            startActivityForResult(pickPhoto , REQUEST_CODE_IMAGE_PICK_GALLERY);
        }
    }

    /**
     * The engine starts up asynchronously; UK English is applied only if initialization did not
     * report ERROR, and speaker later sets the locale again on each call.
     */
    private void initUtils() {
        log("initUtils");
        mContext = getActivity();
        textToSpeech = new TextToSpeech(mContext, status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);
            }
        });
    }

    /**
     * Like getImage, this runs again from onRequestPermissionsResult when the camera permission is
     * missing at the first attempt.
     */
    private void launchCamera() {
        log("launchCamera");
        if (permissionManager.requestPermissions(getActivity(), this,
                Constants.REQUEST_CODE_CAMERA, Constants.PERMISSIONS_CAMERA)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The URI is stored in a field because onActivityResult reads it back for the
                    // camera case; the authority string must match a FileProvider that the app
                    // declares.
                    imageUri = FileProvider.getUriForFile(mContext,
                            "com.dorneza.hasib.photocompressorandresizer.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, REQUEST_CODE_IMAGE_PICK_CAMERA);
                }
            }
        }
    }

    /**
     * A new recognizer is built on each call. If it is not operational, only an "Error" toast
     * appears and etInput is left unchanged.
     */
    private void ocr(Bitmap bitmap) {

            TextRecognizer txtRecognizer = new TextRecognizer.Builder(mContext).build();
            if (!txtRecognizer.isOperational()) {
                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
            } else {

                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                SparseArray<TextBlock> items = txtRecognizer.detect(frame);
                StringBuilder strBuilder = new StringBuilder();
                // Blocks are joined in SparseArray order, each followed by a newline; for example,
                // blocks "Hello" and "World" give "Hello\nWorld\n". This replaces the input text
                // but does not start a translation.
                for (int i = 0; i < items.size(); i++) {
                    TextBlock item = items.valueAt(i);
                    strBuilder.append(item.getValue());
                    strBuilder.append("\n");
                }
                etInput.setText(strBuilder.toString());
            }
    }

    /**
     * Reads both saved codes, falling back to English for input and Hindi for output, then applies
     * them through the change methods so the views and preferences match.
     */
    private void setUpStartingLanguages() {
        log("setUpStartingLanguages");
        String inputCode = sharedPrefManager.getString("translate_lang_code_input",
                Languages.English.getLanguageCode());
        String outputCode = sharedPrefManager.getString("translate_lang_code_output",
                Languages.Hindi.getLanguageCode());
        this.languageInput = AppMethods.findLanguage(inputCode);
        this.languageOutput = AppMethods.findLanguage(outputCode);

        changeInputLanguage(languageInput);
        changeOutputLanguage(languageOutput);
    }

    private void setUpViews() {
        log("setUpViews");
        slvInput = fragmentView.findViewById(R.id.slvInput);
        slvOutput = fragmentView.findViewById(R.id.slvOutput);
        tvLanguageInput = fragmentView.findViewById(R.id.tvInputLanguage);
        tvLanguageOutput = fragmentView.findViewById(R.id.tvOutputLanguage);
        etInput = fragmentView.findViewById(R.id.etInput);
        tvOutput = fragmentView.findViewById(R.id.tvOutput);
        flAdMobBanner = fragmentView.findViewById(R.id.flAdMobBanner);

        // Gives the output area a rounded gray background.
        CommonMethods.setBackgroundTint(mContext,fragmentView.findViewById(R.id.llOutput),R.drawable.bg_rounded,R.color.colorGray200);

        // Rotates the swap icon half a turn around its own centre over 500 ms at constant speed;
        // no fill-after is set, so the icon returns to its starting angle when the animation ends.
        rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        slvInput.setOnClickListener(v -> {
            AppMethods.showLanguageDialog(mContext, code -> {
                LanguageModel language = AppMethods.findLanguage(code);
                changeInputLanguage(language);
            });
            adMobManager.showInterstitialButtonClick(mContext,null);
        });
        slvOutput.setOnClickListener(v -> {
            AppMethods.showLanguageDialog(mContext, code -> {
                LanguageModel language = AppMethods.findLanguage(code);
                changeOutputLanguage(language);
            });
            adMobManager.showInterstitialButtonClick(mContext,null);
        });
        fragmentView.findViewById(R.id.ivSwap).setOnClickListener(v -> {
            swapLanguage(v);
            adMobManager.showInterstitialButtonClick(mContext,null);
        });
        fragmentView.findViewById(R.id.ivClear).setOnClickListener(v -> {
            clear();
            adMobManager.showInterstitialButtonClick(mContext,null);
        });
        fragmentView.findViewById(R.id.ivMic).setOnClickListener(v -> {
            // Speech recognition starts only from the interstitial's callback, and its result
            // comes back under REQUEST_CODE_MIC.
            adMobManager.showInterstitialButtonClick(mContext, () -> AppMethods.mic(this, REQUEST_CODE_MIC));
        });
        fragmentView.findViewById(R.id.ivCameraInput).setOnClickListener(v -> {
            launchCamera();
            adMobManager.showInterstitialButtonClick(mContext,null);
        });
        fragmentView.findViewById(R.id.ivGalleryInput).setOnClickListener(v -> {
            getImage();
            adMobManager.showInterstitialButtonClick(mContext,null);
        });
        fragmentView.findViewById(R.id.ivSpeakerInput).setOnClickListener(v -> {
            adMobManager.showInterstitialButtonClick(mContext,
                    () -> speaker(etInput.getText().toString(), languageInput));

        });
        fragmentView.findViewById(R.id.ivTranslate).setOnClickListener(v -> {
            // Only the output language code is sent, and the input is trimmed first, so
            // surrounding whitespace never reaches the API.
            translate(etInput.getText().toString().trim(), languageOutput.getLanguageCode());
            adMobManager.showInterstitialButtonClick(mContext,null);

        });
        fragmentView.findViewById(R.id.llCopy).setOnClickListener(v -> {
            adMobManager.showInterstitialButtonClick(mContext,null);
            // Copies whatever tvOutput shows, including an empty string before any translation.
            CommonMethods.copyText(mContext, tvOutput.getText().toString());
        });
        fragmentView.findViewById(R.id.ivSpeakerOutput).setOnClickListener(v -> {
            adMobManager.showInterstitialButtonClick(mContext,
                    () -> speaker(tvOutput.getText().toString(), languageOutput));

        });
        fragmentView.findViewById(R.id.ivShare).setOnClickListener(v -> {
            CommonMethods.shareText(mContext, tvOutput.getText().toString());
            adMobManager.showInterstitialButtonClick(mContext,null);
        });

        setUpStartingLanguages();
    }

    private void speaker(String inputText, LanguageModel language) {
        log("speaker : text =" + inputText);
        // Whitespace-only text is rejected, but the untrimmed text is spoken, in the language of
        // its side (auto-detected text in English). QUEUE_FLUSH cuts off any speech already
        // playing.
        if (inputText.trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.ERROR_EMPTY_INPUT), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, inputText, Toast.LENGTH_SHORT).show();
            textToSpeech.setLanguage(Languages.speechLocale(language));
            textToSpeech.speak(inputText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * The temporary variable is needed because changeInputLanguage overwrites languageInput. For
     * example, English to Hindi becomes Hindi to English, and both new codes are saved.
     */
    private void swapLanguage(View view) {
        log("swapLanguage");
        view.startAnimation(rotateAnimation);

        LanguageModel tempLanguage = languageInput;
        changeInputLanguage(languageOutput);
        changeOutputLanguage(tempLanguage);
    }

    private void translate(String input, String outputLangCode) {
        log("translate : input =" + input + " : outputLangCode =" + outputLangCode);
        // requireContext throws if the fragment is no longer attached; the translated text reaches
        // tvOutput through the callback.
        ApiManager.translate(requireContext(), input, outputLangCode,
                outputText -> tvOutput.setText(outputText));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        log("onActivityResult : requestCode = " + requestCode + " : resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go through cropImage before recognition.
        switch (requestCode) {
            // With EXTRA_OUTPUT set, the camera writes to imageUri and returns no image in the
            // intent, so the stored field is used here.
            case REQUEST_CODE_IMAGE_PICK_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    cropImage(imageUri);
                }
                break;
            case REQUEST_CODE_IMAGE_PICK_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The gallery returns the picked image's URI as the intent data.
                        Uri uri = data.getData();
                        cropImage(uri);
                    }
                }
                break;
            case REQUEST_CODE_IMAGE_CROP:
                if(data != null) {
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = bundle.getParcelable("data");
                    ocr(bitmap);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is parsed before resultCode is checked; its URI is read only
                // when the crop succeeded.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Decode the cropped image through an ImageView to get a bitmap for recognition
                        Uri resultUri = result.getUri();
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageURI(resultUri);
                        Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                        ocr(bitmap);
                    }
                }
                break;
            case REQUEST_CODE_MIC:
                // Speech results are ordered by confidence, so the first entry is the best match,
                // and it replaces the input text.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etInput.setText(speechResults.get(0));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set here, in onCreateView, before the first log call of this fragment.
        className = "TranslateFragment";
        log("onCreateView");
        fragmentView = inflater.inflate(R.layout.fragment_translate, container, false);

        initUtils();
        setUpViews();

        // Shows a standard-size banner in the container bound in setUpViews.
        adMobManager.showBannerAd(getContext(), flAdMobBanner, AdSize.BANNER);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        adMobManager.destroyBanner(flAdMobBanner);
        // The null check covers the engine not having been created; shutdown releases it.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        log("onPause");
        adMobManager.pauseBanner(flAdMobBanner);
        // Stops any speech still playing when the screen loses focus.
        textToSpeech.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        log("onRequestPermissionsResult : requestCode = " + requestCode);
        // Each case checks the permissions again and re-runs the action that first requested them,
        // so the user does not have to tap again.
        switch (requestCode) {
            case Constants.REQUEST_CODE_GALLERY:
                // The action re-runs only when checkPermissions returns true.
                if (permissionManager.checkPermissions(mContext, Constants.PERMISSIONS_GALLERY,
                        getString(R.string.PERMISSION_ALLOW_STORAGE_IMAGE_IN_NOTIFICATION),true)) {
                    getImage();
                }
                break;
            case Constants.REQUEST_CODE_CAMERA:
                if (permissionManager.checkPermissions(mContext, Constants.PERMISSIONS_CAMERA,
                        getString(R.string.PERMISSION_ALLOW_CAMERA_IN_NOTIFICATION),true)) {
                    launchCamera();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        log("onResume");
        super.onResume();
        // Resumes the banner paused in onPause.
        adMobManager.resumeBanner(flAdMobBanner);
    }

}
