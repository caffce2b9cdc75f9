package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyboardFragmentTest {

    @Test
    public void switchesMirrorTheSystemAndThePickerStoresTheTargetLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        InputMethodInfo ours = new InputMethodInfo(app.getPackageName(), KeyboardService.class.getName(), "Translator", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(ours));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_keyboard, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SwitchMaterial enabled = home.findViewById(R.id.switchEnableKeyboard);
        SwitchMaterial isDefault = home.findViewById(R.id.switchDefaultKeyboard);
        assertTrue(enabled.isChecked());
        assertFalse(isDefault.isChecked());

        enabled.setPressed(true);
        enabled.performClick();
        assertTrue(enabled.isChecked());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.slvOutputKeyboard).performClick();
        TranslatorTestSupport.pickLanguage("Turkish");
        assertEquals("tr", new SharedPrefManager(app).getString("code"));
    }
}
