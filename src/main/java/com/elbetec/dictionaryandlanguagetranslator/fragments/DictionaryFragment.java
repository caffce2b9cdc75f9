/*
 * Runs a word lookup screen. Text typed or dictated into etInput is sent to ApiManager.dictionary,
 * and the returned string is written to tvOutput. That output can then be copied, shared or spoken
 * aloud through TextToSpeech. Both language labels are fixed to English and are not saved.
 * onCreate sets className, initUtils must run before setUpViews, and the native ad reference
 * captured in onCreateView is released in onDestroy.
 */
package com.elbetec.dictionaryandlanguagetranslator.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;
import com.elbetec.dictionaryandlanguagetranslator.util.ApiManager;
import com.elbetec.dictionaryandlanguagetranslator.util.AppMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.Languages;

import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("VulnerableCodeUsages")
public class DictionaryFragment extends BaseFragment {

    /**
     * Identifies this fragment's speech recognizer result in onActivityResult.
     */
    private static final int REQUEST_CODE_MIC = 111;

    private TextView tvLanguageInput;
    private TextView tvLanguageOutput;
    private EditText etInput;
    private TextView tvOutput;
    private LanguageModel languageInput;
    private LanguageModel languageOutput;
    /**
     * Set by the showNativeAd callback, so it stays null until an ad arrives. onDestroy hands
     * whatever it holds to destroyNative.
     */
    private NativeAd nativeAd;
    private TextToSpeech textToSpeech;
    private Activity mContext;
    private View fragmentView;

    private void changeInputLanguage(LanguageModel languageModel) {
        log("changeInputLanguage");
        languageInput = languageModel;
        tvLanguageInput.setText(languageInput.getLanguage());
    }

    private void changeOutputLanguage(LanguageModel languageModel) {
        log("changeOutputLanguage");
        languageOutput = languageModel;
        tvLanguageOutput.setText(languageOutput.getLanguage());
    }

    /**
     * Empties both the query and the result, so copy, share and speak then act on empty text.
     */
    private void clear() {
        log("clear");
        etInput.setText("");
        tvOutput.setText("");
    }

    private void initUtils() {
        log("initUtils");
        mContext = getActivity();
        // The engine starts asynchronously and is set to UK English only when its status is not
        // ERROR.
        textToSpeech = new TextToSpeech(mContext, status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);
            }
        });
    }

    private void searchDefinition(String text) {
        log("searchDefinition : input =" + text);
        // The callback writes the result straight into tvOutput, and the input is not checked
        // here.
        ApiManager.dictionary(getContext(), text, s -> tvOutput.setText(s));
    }

    private void setUpStartingLanguages() {
        log("setUpStartingLanguages");
        // Both sides are always English, and nothing is read from or written to preferences.
        languageInput = AppMethods.findLanguage(Languages.English.getLanguageCode());
        languageOutput = AppMethods.findLanguage(Languages.English.getLanguageCode());
        changeInputLanguage(languageInput);
        changeOutputLanguage(languageOutput);
    }

    private void setUpViews() {
        log("setUpViews");
        tvLanguageInput = fragmentView.findViewById(R.id.tvLanguageInput);
        tvLanguageOutput = fragmentView.findViewById(R.id.tvLanguageOutput);
        etInput = fragmentView.findViewById(R.id.etInput);
        tvOutput = fragmentView.findViewById(R.id.tvOutput);
        View ivDelete = fragmentView.findViewById(R.id.ivDelete);
        View ivMic = fragmentView.findViewById(R.id.ivMic);
        View ivSend = fragmentView.findViewById(R.id.ivSend);
        View ivCopy = fragmentView.findViewById(R.id.ivCopy);
        View ivSpeaker = fragmentView.findViewById(R.id.ivSpeaker);
        View ivShare = fragmentView.findViewById(R.id.ivShare);
        View outputLayout = fragmentView.findViewById(R.id.clOutputLayout);
        CommonMethods.setBackgroundTint(mContext, outputLayout, R.drawable.bg_rounded, R.color.colorDictionaryOutputLayout);
        ivDelete.setOnClickListener(v -> {
            adMobManager.showInterstitialButtonClick(mContext, null);
            clear();
        });
        // The recognizer starts only from the ad callback, after the interstitial flow finishes.
        ivMic.setOnClickListener(v -> adMobManager.showInterstitialButtonClick(mContext, () -> AppMethods.mic(this, REQUEST_CODE_MIC)));
        ivSend.setOnClickListener(v -> {
            searchDefinition(etInput.getText().toString());
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        ivCopy.setOnClickListener(v -> {
            CommonMethods.copyText(mContext, tvOutput.getText().toString());
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        // Speech also runs from the ad callback and reads whatever tvOutput shows at that moment.
        ivSpeaker.setOnClickListener(v -> adMobManager.showInterstitialButtonClick(mContext, () -> speaker(tvOutput.getText().toString())));
        ivShare.setOnClickListener(v -> {
            CommonMethods.shareText(mContext, tvOutput.getText().toString());
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        setUpStartingLanguages();
    }

    /**
     * Blank text, including whitespace only, shows the empty_ toast instead of speaking.
     * QUEUE_FLUSH drops any speech still playing, so repeated taps restart rather than queue.
     */
    private void speaker(String text) {
        log("speaker : text =" + text);
        if (text.trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.empty_), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult : requestCode = " + requestCode + " : resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The first recognizer alternative replaces the query, and no search runs until send is
        // tapped.
        if (requestCode == REQUEST_CODE_MIC) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                etInput.setText(result.get(0));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        className = "DictionaryFragment";
        log("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        log("onCreateView");
        // inflating layout for given fragment
        fragmentView = inflater.inflate(R.layout.fragment_dictionary, container, false);
        // utils
        initUtils();
        // handling views
        setUpViews();
        // loading ads
        adMobManager.showInterstitialScreenOpen(mContext, null);
        // Keeps the loaded native ad so onDestroy can release it.
        adMobManager.showNativeAd(mContext, fragmentView.findViewById(R.id.flAdMobBanner), nativeAd -> DictionaryFragment.this.nativeAd = nativeAd);
        // returning fragment view
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        // shutdown releases the speech engine when the fragment is destroyed.
        textToSpeech.shutdown();
        adMobManager.destroyNative(nativeAd);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        log("onPause");
        // Stops any speech that is playing when the fragment leaves the foreground.
        textToSpeech.stop();
        super.onPause();
    }
}
