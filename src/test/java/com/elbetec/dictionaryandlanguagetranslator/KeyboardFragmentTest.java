/*
 * Checks that the keyboard settings screen mirrors the system's input method state and stores the
 * chosen target language. The app's own KeyboardService is registered as the only enabled input
 * method before HomeActivity starts, so the enabled switch starts checked and the default switch
 * starts off. The test then counts the window focus listeners on the decor view, leaves the screen
 * and comes back, and expects the same count. Each visit must therefore remove the listener it
 * adds.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.keyboard.KeyboardService;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardFragmentTest {

    @Test
    public void switchesMirrorTheSystemAndThePickerStoresTheTargetLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // The entry names this package and the KeyboardService class, so the enabled list refers
        // to the app's own keyboard.
        InputMethodInfo ours = new InputMethodInfo(app.getPackageName(), KeyboardService.class.getName(), "Translator", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(ours));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_keyboard, 0);
        shadowOf(Looper.getMainLooper()).idle();
        int focusListeners = focusListeners(home);
        SwitchMaterial enabled = home.findViewById(R.id.switchEnableKeyboard);
        SwitchMaterial isDefault = home.findViewById(R.id.switchDefaultKeyboard);
        assertTrue(enabled.isChecked());
        assertFalse(isDefault.isChecked());

        // The switch is pressed before the click, like a real touch. The expected result is that
        // it stays checked and the system input method settings open, rather than the state
        // changing in place.
        enabled.setPressed(true);
        enabled.performClick();
        assertTrue(enabled.isChecked());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.slvOutputKeyboard).performClick();
        TranslatorTestSupport.pickLanguage("Turkish");
        // The picked language is stored under the key code, the same setting that
        // KeyboardServiceTest writes to choose the translate key's target.
        assertEquals("tr", new SharedPrefManager(app).getString("code"));

        drawer.performIdentifierAction(R.id.nav_dictionary, 0);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.performIdentifierAction(R.id.nav_keyboard, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving for the dictionary and coming back must not leave an extra focus listener
        // behind.
        assertEquals(focusListeners, focusListeners(home));
    }

    private static int focusListeners(HomeActivity home) {
        ViewTreeObserver observer = home.getWindow().getDecorView().getViewTreeObserver();
        // Reads the observer's private listener list by reflection, because the class offers no
        // public count.
        return ReflectionHelpers.<List<?>>getField(observer, "mOnWindowFocusListeners").size();
    }
}
