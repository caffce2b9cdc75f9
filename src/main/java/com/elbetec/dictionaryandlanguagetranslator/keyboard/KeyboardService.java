/*
 * Runs an on-screen keyboard that types characters into the focused field and handles special keys
 * for opening the app, switching layouts and translating the field's text. onCreateInputView
 * builds the QWERTY layout and the view and attaches the listener, and the listener's onKey then
 * dispatches each key code. The shared fields qwertyKeyboard, keyboardView and isCaps are set up
 * in onCreateInputView before onKey uses them. The translate key reads the field's whole text and
 * a target language code from shared preferences, and passes them to ApiManager, whose callback
 * writes the result back into the field.
 */
package com.elbetec.dictionaryandlanguagetranslator.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elbetec.dictionaryandlanguagetranslator.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.elbetec.dictionaryandlanguagetranslator.util.ApiManager;
import com.elbetec.dictionaryandlanguagetranslator.util.Languages;

import java.util.Arrays;

public class KeyboardService extends InputMethodService {

    // Custom key codes used by the keyboard layouts
    private static final int KEYCODE_APP = -102;
    /**
     * These codes are negative, so the switch in onKey matches them before the default branch,
     * which would otherwise cast the value to a char and type it.
     */
    private static final int KEYCODE_TRANSLATE = -101;
    private static final int KEYCODE_FR = -201;
    private static final int KEYCODE_HINDI = -202;
    private static final int KEYCODE_EN = -203;
    private static final int KEYCODE_TR = -204;

    /**
     * Kept as a field so the EN key returns to this same instance and Shift can mark it shifted;
     * the Hindi, French and Turkish layouts are built anew on each switch and are not stored.
     */
    private Keyboard qwertyKeyboard;
    private KeyboardView keyboardView;
    /**
     * Toggled only by Shift and never cleared after a letter, so caps stays on until Shift is
     * pressed again, on every layout.
     */
    private boolean isCaps = false;

    /**
     * Writes each message both to logcat at error level and to the Crashlytics log, so the key
     * history is attached to later crash reports.
     */
    private void log(String message) {
        Log.e("KeyboardService", message);
        FirebaseCrashlytics.getInstance().log("E/KeyboardService: " + message);
    }

    /**
     * Created once per service; only onKey does real work, and the other callbacks just log.
     */
    private final KeyboardView.OnKeyboardActionListener keyboardActionListener =
            new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(int primaryCode, int[] keyCodes) {

                    // The keyboard framework may pass null for keyCodes, so that case is logged as
                    // a count of 0.
                    log("onKey : keyCodes count = " + (keyCodes == null ? 0 : keyCodes.length));

                    // The click plays before dispatch, so it sounds for every key, special keys
                    // included.
                    soundEffect();

                    // Fetched on each key press so the edit goes to whichever field is bound at
                    // that moment.
                    InputConnection inputConnection = getCurrentInputConnection();
                    switch (primaryCode) {

                        case KEYCODE_APP:
                            Intent intent = new Intent(KeyboardService.this, HomeActivity.class);
                            // A service is not an activity, so NEW_TASK is needed to start
                            // HomeActivity from this context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;

                        case KEYCODE_TRANSLATE:
                            if (inputConnection == null) return;
                            // A request with flags 0 asks the editor for its current text; when it
                            // cannot supply any, this returns null and the key does nothing.
                            ExtractedText extractedText =
                                    inputConnection.getExtractedText(
                                            new ExtractedTextRequest(), 0);
                            if (extractedText == null) return;
                            CharSequence dataToTranslate = extractedText.text;

                            SharedPrefManager sharedPrefManager =
                                    new SharedPrefManager(getApplicationContext());
                            // The target language comes from the preference key "code" and falls
                            // back to Hindi's code when nothing is saved.
                            String outputLangCode = sharedPrefManager.getString("code", Languages.Hindi.getLanguageCode());
                            translate(KeyboardService.this,
                                    String.valueOf(dataToTranslate), outputLangCode,
                                    inputConnection);
                            break;

                        case Keyboard.KEYCODE_DELETE:
                            // Removes one character before the cursor and none after it.
                            inputConnection.deleteSurroundingText(1, 0);
                            break;

                        case Keyboard.KEYCODE_SHIFT:
                            isCaps = !isCaps;
                            // Shift changes only qwertyKeyboard's shift indicator; the other
                            // layouts still get uppercase letters through isCaps in the default
                            // branch.
                            qwertyKeyboard.setShifted(isCaps);
                            // Redraws every key so the new shift state shows at once.
                            keyboardView.invalidateAllKeys();
                            break;

                        case KEYCODE_EN:
                            keyboardView.setKeyboard(qwertyKeyboard);
                            break;

                        case KEYCODE_HINDI:
                            keyboardView.setKeyboard(new Keyboard(
                                    KeyboardService.this, R.xml.hindi));
                            break;

                        case KEYCODE_FR:
                            keyboardView.setKeyboard(new Keyboard(
                                    KeyboardService.this, R.xml.french));
                            break;

                        case KEYCODE_TR:
                            keyboardView.setKeyboard(new Keyboard(
                                    KeyboardService.this, R.xml.turkish));
                            break;

                        case Keyboard.KEYCODE_DONE:
                            // Enter is sent as a down event followed by an up event, so the editor
                            // receives one complete key press.
                            inputConnection.sendKeyEvent(new KeyEvent(
                                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            inputConnection.sendKeyEvent(new KeyEvent(
                                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                            break;

                        default:
                            // Any other code is taken as a character, for example 97 gives 'a',
                            // and with caps on this becomes 'A'. Digits and punctuation are left
                            // unchanged because of the isLetter check.
                            char code = (char) primaryCode;
                            if (isCaps && Character.isLetter(code)) {
                                code = Character.toUpperCase(code);
                            }
                            // A cursor position of 1 puts the cursor just after the inserted
                            // character.
                            inputConnection.commitText(String.valueOf(code), 1);
                    }
                }

                // onPress, onRelease, onText and the swipe callbacks do nothing but log.
                @Override
                public void onPress(int primaryCode) {
                    log("onPress");
                }

                @Override
                public void onRelease(int primaryCode) {
                    log("onRelease");
                }

                @Override
                public void onText(CharSequence text) {
                    log("onText");
                }

                @Override
                public void swipeDown() {
                    log("swipeDown");
                }

                @Override
                public void swipeLeft() {
                    log("swipeLeft");
                }

                @Override
                public void swipeRight() {
                    log("swipeRight");
                }

                @Override
                public void swipeUp() {
                    log("swipeUp");
                }
            };

    /**
     * Sends the text and target code to ApiManager and returns at once. The callback uses the
     * input connection that was current when the key was pressed, and replaces the field's text
     * with the response.
     */
    private void translate(Context context, String data, String code,
                           InputConnection inputConnection) {

        log("translate : outputLangCode =" + code);
        ApiManager.translateKeyboard(context, data, code, response -> {
            // Selects the extracted text wherever the cursor sits, so for "hello" its 5 characters
            // are replaced by the response.
            inputConnection.setSelection(0, data.length());
            // The response replaces the selection set above and leaves the cursor after the new
            // text.
            inputConnection.commitText(response, 1);
        });
    }

    @SuppressLint({"InflateParams", "VisibleForTests"})
    @Override
    public View onCreateInputView() {
        log("onCreateInputView");

        qwertyKeyboard = new Keyboard(this, R.xml.qwerty);

        keyboardView = (KeyboardView) getLayoutInflater().inflate(R.layout.keyboard, null, false);
        keyboardView.setKeyboard(qwertyKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyboardActionListener);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        return keyboardView;
    }

    /**
     * Plays the standard key-press click through AudioManager; Android skips it when the user has
     * turned off system sound effects.
     */
    public void soundEffect() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
    }
}
