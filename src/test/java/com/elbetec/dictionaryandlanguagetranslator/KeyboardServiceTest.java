/*
 * Exercises KeyboardService without a real input method host. Setup creates the service, asks it
 * for its input view, and places an input connection to a plain EditText in the service's private
 * field. It then takes the service's key listener out by reflection. Each test feeds key codes
 * through press, which calls onKey one code at a time, and reads the result from the field or from
 * the keyboard now on the view. Only the translate key test needs the local TranslatorServer and
 * the code setting.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.keyboard.KeyboardService;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    private EditText field;
    private KeyboardService service;
    private KeyboardView view;
    /**
     * This is the service's own listener, so key presses skip the KeyboardView touch handling
     * entirely.
     */
    private KeyboardView.OnKeyboardActionListener keys;

    /** The host's part: the service is created, shows its view and is bound to a text field. */
    @Before
    public void bindToField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        activity.setContentView(field);
        service = Robolectric.buildService(KeyboardService.class).create().get();
        view = (KeyboardView) service.onCreateInputView();
        // The connection is written straight into mStartedInputConnection so that the service's
        // typing reaches the field; a real host would bind it when input starts.
        ReflectionHelpers.setField(service, "mStartedInputConnection", field.onCreateInputConnection(new EditorInfo()));
        keys = ReflectionHelpers.getField(service, "keyboardActionListener");
    }

    private void press(int... codes) {
        for (int code : codes) {
            // The codes array carries only the primary code, as for a key with a single code.
            keys.onKey(code, new int[]{code});
        }
    }

    /**
     * True when any key on the current keyboard has the letter as its primary code, which shows
     * which layout is in use.
     */
    private boolean shows(char letter) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == letter) return true;
        }
        return false;
    }

    @Test
    public void typesShiftsDeletesAndSwitchesLayouts() {
        // Trace: h and i are typed, then shift makes a into A. Shift is pressed again and x is
        // typed, but delete removes it, so its case does not matter. The space follows, giving
        // "hiA ".
        press('h', 'i', Keyboard.KEYCODE_SHIFT, 'a', Keyboard.KEYCODE_SHIFT, 'x', Keyboard.KEYCODE_DELETE, ' ');
        assertEquals("hiA ", field.getText().toString());
        // Each layout code is checked by a letter only that layout is expected to show: -202 gives
        // क, -201 gives é, -204 gives ş, and -203 returns to a layout with q and without ş.
        press(-202);
        assertTrue(shows('क'));
        press(-201);
        assertTrue(shows('é'));
        press(-204);
        assertTrue(shows('ş'));
        press(-203);
        assertTrue(shows('q') && !shows('ş'));
    }

    @Test
    public void translateKeyReplacesTheFieldTextInTheChosenLanguage() throws Exception {
        HttpServer server = TranslatorTestSupport.startServer();
        try {
            // The target language comes from the code setting, so fr here produces the [en->fr]
            // form of the server's reply.
            new SharedPrefManager(RuntimeEnvironment.getApplication()).putString("code", "fr");
            press('c', 'a', 't');
            press(-101);
            // The reply lands after a network call, so the loop waits until the text changes.
            TranslatorTestSupport.await(() -> !field.getText().toString().equals("cat"));
            assertEquals("[en->fr] cat", field.getText().toString());

            field.setText("dog");
            // With the cursor inside the word, the whole field is still replaced, not only the
            // text before the cursor.
            field.setSelection(1);
            press(-101);
            TranslatorTestSupport.await(() -> !field.getText().toString().equals("dog"));
            assertEquals("[en->fr] dog", field.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void doneKeyPressesAndReleasesEnter() {
        // The host's part: key events the keyboard sends go to the field.
        ReflectionHelpers.setField(service, "mStartedInputConnection",
                new InputConnectionWrapper(field.onCreateInputConnection(new EditorInfo()), false) {
                    @Override
                    public boolean sendKeyEvent(KeyEvent event) {
                        return field.dispatchKeyEvent(event);
                    }
                });
        // Enter events are recorded by their action and any other key adds -1, so a stray key
        // would break the list equality.
        List<Integer> actions = new ArrayList<>();
        field.setOnKeyListener((v, keyCode, event) -> {
            actions.add(keyCode == KeyEvent.KEYCODE_ENTER ? event.getAction() : -1);
            return false;
        });
        press(Keyboard.KEYCODE_DONE);
        // Done must send exactly one Enter key down followed by one Enter key up.
        assertEquals(List.of(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), actions);
    }

    @Test
    public void appKeyOpensTheTranslatorHome() {
        // -102 starts HomeActivity from the service, and Robolectric records that start on the
        // application.
        press(-102);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
