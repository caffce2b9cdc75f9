/*
 * Shows whether the app's keyboard is enabled and set as the default input method, and lets the
 * user pick the output language, saved under the preference key "code". onCreateView inflates the
 * layout, sets mContext in initUtils, then setUpViews binds the views, wires the listeners,
 * registers a window-focus listener and loads the saved language. The two switches are refreshed
 * from CommonMethods in onResume and when the window regains focus. The focus listener is added in
 * setUpViews and removed in onDestroyView, and the native ad kept in nativeAd is released in
 * onDestroy.
 */
package com.elbetec.dictionaryandlanguagetranslator.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;
import com.elbetec.dictionaryandlanguagetranslator.util.AppMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.Languages;
import com.elbetec.dictionaryandlanguagetranslator.util.custom_views.SelectLanguageView;

public class KeyboardFragment extends BaseFragment {

    private View fragmentView;
    private Activity mContext;

    private SwitchMaterial switchEnableKeyboard;
    private SwitchMaterial switchDefaultKeyboard;
    private SelectLanguageView slvOutput;

    private LanguageModel languageOutput;

    private NativeAd nativeAd;
    InputMethodManager inputMethodManager;
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    /**
     * Updates the field and the selector view, then saves the language code under "code", which
     * setUpStartingLanguages reads back on the next start.
     */
    private void changeOutputLanguage(LanguageModel language) {
        log("changeOutputLanguage");
        this.languageOutput = language;
        slvOutput.changeLanguage(languageOutput);
        sharedPrefManager.putString("code",
                languageOutput.getLanguageCode());
    }

    /**
     * Must run before setUpViews, because the listeners and the focus registration there
     * dereference mContext.
     */
    private void initUtils() {
        log("initUtils");
        mContext = getActivity();
    }

    private void setUpStartingLanguages() {
        log("setUpStartingLanguages");
        // Falls back to Hindi's code when nothing has been saved yet.
        String outputCode = sharedPrefManager.getString("code",
                Languages.Hindi.getLanguageCode());
        this.languageOutput = AppMethods.findLanguage(outputCode);
        // Routing through changeOutputLanguage refreshes slvOutput and writes the same code back
        // to preferences.
        changeOutputLanguage(languageOutput);
    }

    private void setUpViews() {
        log("setUpViews");
        switchEnableKeyboard = fragmentView.findViewById(R.id.switchEnableKeyboard);
        switchDefaultKeyboard = fragmentView.findViewById(R.id.switchDefaultKeyboard);
        slvOutput = fragmentView.findViewById(R.id.slvOutputKeyboard);

        // The switches only mirror the system state; a tap reverts them and opens the system settings
        switchEnableKeyboard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            log("setUpViews : switchEnableKeyboard : onCheckedChanged : isChecked = " + isChecked);
            // isPressed separates a real tap from programmatic setChecked calls, such as those in
            // onResume and the focus listener, which also fire this listener.
            if (buttonView.isPressed()) {
                switchEnableKeyboard.setChecked(!isChecked);
                CommonMethods.enableKeyboard(mContext);
                adMobManager.showInterstitialButtonClick(mContext,null);
            }
        });

        switchDefaultKeyboard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            log("setUpViews : switchDefaultKeyboard : onCheckedChanged : isChecked = " + isChecked);
            if (buttonView.isPressed()) {
                switchDefaultKeyboard.setChecked(!isChecked);
                // Unlike the enable switch, the default-keyboard picker is opened only from the
                // interstitial's callback, after the ad step finishes.
                adMobManager.showInterstitialButtonClick(mContext, () -> CommonMethods.defaultKeyboard(mContext));
            }
        });

        slvOutput.setOnClickListener(v -> {
            // The dialog hands back a language code, which is resolved to a model before it is
            // applied and saved.
            AppMethods.showLanguageDialog(mContext, code -> {
                LanguageModel language = AppMethods.findLanguage(code);
                changeOutputLanguage(language);
            });
            adMobManager.showInterstitialButtonClick(mContext,null);
        });

        // Refreshes the default switch when the window regains focus, which can happen without
        // onResume being called. Added to the window's observer and removed with the view.
        focusListener = (hasFocus) -> {
            log("onWindowFocusChanged : hasFocus =" + hasFocus);
            if (hasFocus) {
                switchDefaultKeyboard.setChecked(CommonMethods.isKeyboardDefault(mContext));
            }
        };
        // Registered on the activity's decor view, which lives longer than this fragment's view,
        // so it must be removed in onDestroyView or it would keep touching stale switches.
        mContext.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);


        // Runs last because it needs slvOutput to be bound.
        setUpStartingLanguages();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before the first log call in this fragment.
        className = "KeyboardFragment";
        log("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        log("onCreateView");
        fragmentView = inflater.inflate(R.layout.fragment_keyboard, container, false);

        initUtils();
        setUpViews();

        adMobManager.showInterstitialScreenOpen(mContext,null);
        // The loaded ad is kept so onDestroy can pass it to destroyNative; if the fragment is
        // destroyed before loading finishes, the field is still null at that point.
        adMobManager.showNativeAd(mContext,
                    fragmentView.findViewById(R.id.flAdMobNative),
                    (nativeAd) -> {
                        this.nativeAd = nativeAd;
                    });

        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        adMobManager.destroyNative(nativeAd);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        log("onDestroyView");
        // Removal needs the same listener instance that was added in setUpViews.
        mContext.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        log("onResume");
        super.onResume();
        // Re-reading both states here picks up changes made in the system settings screens opened
        // by the switch taps.
        switchEnableKeyboard.setChecked(CommonMethods.isKeyboardEnable(mContext));
        switchDefaultKeyboard.setChecked(CommonMethods.isKeyboardDefault(mContext));
    }

}
