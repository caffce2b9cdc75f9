/*
 * Runs a two-sided conversation translator screen. Two input panes share one top row: the focused
 * pane takes 80% of the width and the other shrinks to 20%, switched by two ConstraintSets cloned
 * once from the layout. Text typed or dictated into a pane is sent to ApiManager.translate in the
 * opposite language. On success the pair is inserted through chatDao, and only then appended to
 * chatList and shown by ChatAdapter. The chosen languages are saved in shared preferences and
 * restored at start, and stored history is reloaded when the view is built. initUtils must run
 * before setUpViews, which must run before the ad calls, because each uses fields set by the one
 * before.
 */
package com.elbetec.dictionaryandlanguagetranslator.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.gms.ads.AdSize;
import com.elbetec.dictionaryandlanguagetranslator.adapters.ChatAdapter;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.chat.ChatDao;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.chat.ChatDatabase;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;
import com.elbetec.dictionaryandlanguagetranslator.models.MessageEntity;
import com.elbetec.dictionaryandlanguagetranslator.models.MessageModel;
import com.elbetec.dictionaryandlanguagetranslator.util.ApiManager;
import com.elbetec.dictionaryandlanguagetranslator.util.AppMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.Languages;
import com.elbetec.dictionaryandlanguagetranslator.util.constant.Constants;
import com.elbetec.dictionaryandlanguagetranslator.util.custom_views.SelectLanguageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"VulnerableCodeUsages", "FieldCanBeLocal", "FieldMayBeFinal"})
public class ChatFragment extends BaseFragment {

    // Request codes tell onActivityResult which pane's EditText receives the recognized speech, so
    // the two must stay distinct.
    private static final int REQUEST_CODE_MIC_IN = 141;
    private static final int REQUEST_CODE_MIC_OUT = 142;

    private RecyclerView rvChat;
    private ConstraintLayout topLayout;
    private ImageView ivFlagInputIn;
    private ImageView ivFlagOutputIn;
    private ImageView ivFlagInputOut;
    private ImageView ivFlagOutputOut;
    private EditText etIn;
    private EditText etOut;
    private ImageView ivMicIn;
    private ImageView ivSendIn;
    private ImageView ivMicOut;
    private ImageView ivSendOut;
    private SelectLanguageView slvInput;
    private SelectLanguageView slvOutput;
    // Snapshot of topLayout with the In pane at 80% and the Out pane at 20%. It is filled in
    // setUpViews and applied by setFocusToIn; csOut holds the reverse widths.
    private final ConstraintSet csIn = new ConstraintSet();
    private final ConstraintSet csOut = new ConstraintSet();
    // The In pane translates from languageInput to languageOutput, and the Out pane translates the
    // other way.
    private LanguageModel languageInput;
    private LanguageModel languageOutput;
    private ChatAdapter chatAdapter;
    // Shared by reference with ChatAdapter, so every change here must be followed by an adapter
    // notify on the main thread.
    private final List<MessageModel> chatList = new ArrayList<>();
    private ChatDao chatDao;
    private RotateAnimation rotateAnimation;
    private FrameLayout flAdMobBanner;
    private TextToSpeech textToSpeech;
    private Activity mContext;
    private View fragmentView;
    // Holds the database subscriptions so onStop can drop any load or insert still pending.
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    // Updates the selector and two flags: the In pane's source flag and the Out pane's target
    // flag, because the Out pane translates into the input language. The code is saved so
    // setUpStartingLanguages restores it next time.
    private void changeInputLanguage(LanguageModel languageModel) {
        log("changeInputLanguage");
        languageInput = languageModel;
        slvInput.changeLanguage(languageModel);
        ivFlagInputIn.setImageDrawable(ContextCompat.getDrawable(mContext, languageInput.getFlag()));
        ivFlagOutputOut.setImageDrawable(ContextCompat.getDrawable(mContext, languageInput.getFlag()));
        sharedPrefManager.putString("chat_lang_code_input", languageInput.getLanguageCode());
    }

    // Mirror of changeInputLanguage: the output language is the In pane's target and the Out
    // pane's source.
    private void changeOutputLanguage(LanguageModel languageModel) {
        log("changeOutputLanguage");
        languageOutput = languageModel;
        slvOutput.changeLanguage(languageModel);
        ivFlagOutputIn.setImageDrawable(ContextCompat.getDrawable(mContext, languageOutput.getFlag()));
        ivFlagInputOut.setImageDrawable(ContextCompat.getDrawable(mContext, languageOutput.getFlag()));
        sharedPrefManager.putString("chat_lang_code_output", languageOutput.getLanguageCode());
    }

    // Replaces chatList with every stored message, clearing it first so repeated calls never
    // duplicate rows. Each stored language code is turned back into a LanguageModel with
    // AppMethods.findLanguage, and a load error is shown as a toast.
    private void getPreviousChat() {
        log("getPreviousChat");
        mDisposable.add(chatDao.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageEntities -> {
                    // success
                    chatList.clear();
                    for (MessageEntity entity : messageEntities) {
                        chatList.add(new MessageModel(
                                entity.getMsgInput(),
                                entity.getMsgOutput(),
                                AppMethods.findLanguage(entity.getLangCodeInput()),
                                AppMethods.findLanguage(entity.getLangCodeOutput()),
                                entity.getMsgType()
                        ));
                    }
                    // A full refresh is needed because the whole list was replaced, not just
                    // appended to.
                    chatAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // throwable
                    log("getPreviousChat : throwable =" + throwable.getMessage());
                    Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

    // Must run first: setUpViews and the adapter read mContext, chatDao and textToSpeech. The
    // engine starts asynchronously and is set to UK English only when its status is not ERROR.
    private void initUtils() {
        log("initUtils");
        mContext = getActivity();
        chatDao = ChatDatabase.getInstance(mContext).getChatDao();
        textToSpeech = new TextToSpeech(mContext, status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);
            }
        });
    }

    // Runs on every edit of etIn. It first resets the row to In focus without animation, then
    // shows the mic when the text is blank and the send button otherwise. Whitespace such as "  "
    // counts as blank, so send only appears for real text.
    private void onTextChangeIn(String text) {
        log("onTextChangeIn");
        setFocusToIn(false);
        if (text.trim().isEmpty()) {
            ivMicIn.setVisibility(View.VISIBLE);
            ivSendIn.setVisibility(View.INVISIBLE);
        } else {
            ivMicIn.setVisibility(View.INVISIBLE);
            ivSendIn.setVisibility(View.VISIBLE);
        }
    }

    // Mirror of onTextChangeIn for etOut.
    private void onTextChangeOut(String text) {
        log("onTextChangeOut");
        setFocusToOut(false);
        if (text.trim().isEmpty()) {
            ivMicOut.setVisibility(View.VISIBLE);
            ivSendOut.setVisibility(View.INVISIBLE);
        } else {
            ivMicOut.setVisibility(View.INVISIBLE);
            ivSendOut.setVisibility(View.VISIBLE);
        }
    }

    // beginDelayedTransition must come before applyTo, otherwise the width change snaps instead of
    // animating. The Out pane's buttons are GONE, while the In pane starts with the mic visible
    // and send hidden until text arrives.
    private void setFocusToIn(boolean withAnimation) {
        log("setFocusToIn");
        if (withAnimation)
            TransitionManager.beginDelayedTransition(topLayout);
        csIn.applyTo(topLayout);
        etIn.setVisibility(View.VISIBLE);
        etOut.setVisibility(View.GONE);
        ivMicIn.setVisibility(View.VISIBLE);
        ivSendIn.setVisibility(View.INVISIBLE);
        ivMicOut.setVisibility(View.GONE);
        ivSendOut.setVisibility(View.GONE);
        etIn.requestFocus();
    }

    // Mirror of setFocusToIn: applies csOut, shows etOut and hides every In-pane control.
    private void setFocusToOut(boolean withAnimation) {
        log("setFocusToOut");
        if (withAnimation)
            TransitionManager.beginDelayedTransition(topLayout);
        csOut.applyTo(topLayout);
        etOut.setVisibility(View.VISIBLE);
        etIn.setVisibility(View.GONE);
        ivMicOut.setVisibility(View.VISIBLE);
        ivSendOut.setVisibility(View.INVISIBLE);
        ivMicIn.setVisibility(View.GONE);
        ivSendIn.setVisibility(View.GONE);
        etOut.requestFocus();
    }

    private void setUpRecyclerView() {
        log("setUpRecyclerView");
        // The custom divider replaces the default only if the drawable resolves. A null result
        // keeps DividerItemDecoration's own divider.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_chat);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        if (drawable != null)
            divider.setDrawable(drawable);
        rvChat.addItemDecoration(divider);
        // The adapter gets textToSpeech, so initUtils must already have run. The item click
        // listener does nothing.
        chatAdapter = new ChatAdapter(mContext, textToSpeech, chatList, (view, position) -> {

        });
        rvChat.setAdapter(chatAdapter);
        // all messages
        getPreviousChat();
    }

    private void setUpStartingLanguages() {
        log("setUpStartingLanguages");
        // Defaults to English input and Punjabi output when nothing is saved. The change calls
        // below write both codes back.
        String codeInput = sharedPrefManager.getString("chat_lang_code_input", Languages.English.getLanguageCode());
        String codeOutput = sharedPrefManager.getString("chat_lang_code_output", Languages.Punjabi.getLanguageCode());
        languageInput = AppMethods.findLanguage(codeInput);
        languageOutput = AppMethods.findLanguage(codeOutput);
        changeInputLanguage(languageInput);
        changeOutputLanguage(languageOutput);
    }

    private void setUpViews() {
        log("setUpViews");
        topLayout = fragmentView.findViewById(R.id.topLayout);
        slvInput = fragmentView.findViewById(R.id.slvInput);
        slvOutput = fragmentView.findViewById(R.id.slvOutput);
        rvChat = fragmentView.findViewById(R.id.rvChat);
        ConstraintLayout clInputIn = fragmentView.findViewById(R.id.clInputIn);
        ConstraintLayout clInputOut = fragmentView.findViewById(R.id.clInputOut);
        ivFlagInputIn = fragmentView.findViewById(R.id.ivFlagInputIn);
        ivFlagOutputIn = fragmentView.findViewById(R.id.ivFlagOutputIn);
        ivFlagInputOut = fragmentView.findViewById(R.id.ivFlagInputOut);
        ivFlagOutputOut = fragmentView.findViewById(R.id.ivFlagOutputOut);
        etIn = fragmentView.findViewById(R.id.etIn);
        etOut = fragmentView.findViewById(R.id.etOut);
        ivMicIn = fragmentView.findViewById(R.id.ivMicIn);
        ivSendIn = fragmentView.findViewById(R.id.ivSendIn);
        ivMicOut = fragmentView.findViewById(R.id.ivMicOut);
        ivSendOut = fragmentView.findViewById(R.id.ivSendOut);
        flAdMobBanner = fragmentView.findViewById(R.id.flAdMobBanner);
        // Both sets start from the inflated constraints and change only the two percent widths,
        // which add up to the full row (0.8 + 0.2 = 1.0).
        csIn.clone(topLayout);
        csIn.constrainPercentWidth(R.id.clInputIn, 0.8f);
        csIn.constrainPercentWidth(R.id.clInputOut, 0.2f);
        csOut.clone(topLayout);
        csOut.constrainPercentWidth(R.id.clInputIn, 0.2f);
        csOut.constrainPercentWidth(R.id.clInputOut, 0.8f);
        CommonMethods.setBackgroundTint(mContext, clInputIn, R.drawable.bg_rounded, R.color.white);
        CommonMethods.setBackgroundTint(mContext, clInputOut, R.drawable.bg_rounded, R.color.colorEditText);
        // Turns the swap icon half a turn (0 to 180 degrees) around its centre, taking 500 ms at a
        // constant speed.
        rotateAnimation = new RotateAnimation(
                0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // starts
        setUpStartingLanguages();
        // views
        setUpRecyclerView();
        // Tapping a collapsed pane expands it with an animation.
        clInputIn.setOnClickListener(v -> {
            adMobManager.showInterstitialButtonClick(mContext, null);
            setFocusToIn(true);
        });
        clInputOut.setOnClickListener(v -> {
            adMobManager.showInterstitialButtonClick(mContext, null);
            setFocusToOut(true);
        });
        slvInput.setOnClickListener(v -> {
            // The dialog returns a language code, which is turned back into a LanguageModel before
            // it is applied.
            AppMethods.showLanguageDialog(mContext, code -> changeInputLanguage(AppMethods.findLanguage(code)));
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        slvOutput.setOnClickListener(v -> {
            AppMethods.showLanguageDialog(mContext, code -> changeOutputLanguage(AppMethods.findLanguage(code)));
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        fragmentView.findViewById(R.id.ivSwap).setOnClickListener(v -> {
            swapLanguage(v);
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        etIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChangeIn(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChangeOut(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The recognizer starts only from the ad callback, so it opens after the interstitial flow
        // finishes. The request code decides which pane gets the result.
        ivMicIn.setOnClickListener(v -> adMobManager.showInterstitialButtonClick(mContext, () -> AppMethods.mic(this, REQUEST_CODE_MIC_IN)));
        ivMicOut.setOnClickListener(v -> adMobManager.showInterstitialButtonClick(mContext, () -> AppMethods.mic(this, REQUEST_CODE_MIC_OUT)));
        ivSendIn.setOnClickListener(v -> {
            // The Out pane passes the languages reversed, so each stored message keeps its own
            // direction.
            translate(etIn, languageInput, languageOutput, Constants.MESSAGE_TYPE_IN);
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
        ivSendOut.setOnClickListener(v -> {
            translate(etOut, languageOutput, languageInput, Constants.MESSAGE_TYPE_OUT);
            adMobManager.showInterstitialButtonClick(mContext, null);
        });
    }

    // The temporary copy keeps the old input before changeInputLanguage overwrites it. For
    // example, English→Punjabi becomes Punjabi→English, and both saved codes are rewritten.
    private void swapLanguage(View view) {
        log("swapLanguage");
        view.startAnimation(rotateAnimation);
        LanguageModel languageModel = languageInput;
        changeInputLanguage(languageOutput);
        changeOutputLanguage(languageModel);
    }

    // The text is captured before the request, so edits made during the request do not change the
    // stored message. Only the target language code goes to the API. Send is shown only for
    // non-blank text, per onTextChangeIn.
    private void translate(EditText editText, LanguageModel langInput, LanguageModel langOutput, final int messageType) {
        log("translate : input =" + editText.getText() + " : langInput =" + langInput.getLanguage() + " : langOutput =" + langOutput.getLanguage() + " : messageType =" + messageType);
        final String input = editText.getText().toString();
        ApiManager.translate(requireContext(), input, langOutput.getLanguageCode(),
                output -> {
                    // success
                    MessageModel model = new MessageModel(input, output, langInput, langOutput, messageType);
                    // The row is written to the database first. The list changes only after the
                    // insert completes, so the screen and the database stay in step. If the insert
                    // fails, nothing is appended and the text stays in the field.
                    mDisposable.add(chatDao.insert(new MessageEntity(model.getInputMsg(), model.getOutputMsg(), model.getInputLanguage().getLanguageCode(), model.getOutPutLanguage().getLanguageCode(), messageType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                // success
                                editText.setText("");
                                chatList.add(model);
                                // Only the new last position is notified. For example, with 3
                                // existing rows the new message lands at index 3, and
                                // notifyItemInserted(3) is followed by a scroll to 3.
                                chatAdapter.notifyItemInserted(chatList.size() - 1);
                                rvChat.scrollToPosition(chatList.size() - 1);
                            }, throwable -> {
                                // throwable
                                log("translate : throwable =" + throwable.getMessage());
                                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }));
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult : requestCode = " + requestCode + " : resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the pane, and the first recognizer alternative is used. Setting
        // the text fires the pane's TextWatcher, which shows send in place of the mic.
        switch (requestCode) {
            case REQUEST_CODE_MIC_IN: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etIn.setText(result.get(0));
                }
                break;
            }
            case REQUEST_CODE_MIC_OUT: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etOut.setText(result.get(0));
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        className = "ChatFragment";
        log("onCreateView");
        // inflating layout for given fragment
        fragmentView = inflater.inflate(R.layout.fragment_chat, container, false);
        // utils
        initUtils();
        // handling views
        setUpViews();
        // loading ads
        adMobManager.showInterstitialScreenOpen(mContext, null);
        adMobManager.showBannerAd(getContext(), flAdMobBanner, AdSize.BANNER);
        // returning fragment view back
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        // shutdown releases the speech engine, which is rebuilt only by the next initUtils.
        textToSpeech.shutdown();
        adMobManager.destroyBanner(flAdMobBanner);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        log("onPause");
        // Stops any speech that is playing when the fragment leaves the foreground.
        textToSpeech.stop();
        adMobManager.pauseBanner(flAdMobBanner);
        super.onPause();
    }

    @Override
    public void onResume() {
        log("onResume");
        super.onResume();
        adMobManager.resumeBanner(flAdMobBanner);
    }

    @Override
    public void onStop() {
        log("onStop");
        super.onStop();
        // clear disposes the pending subscriptions but leaves the composite usable for later adds,
        // unlike dispose.
        mDisposable.clear();
    }
}
