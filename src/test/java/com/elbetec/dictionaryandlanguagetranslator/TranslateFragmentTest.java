package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {

    @Test
    public void translatesTypedTextIntoPickedLanguageAndSwapsThePair() throws Exception {
        HttpServer server = TranslatorTestSupport.startServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.slvOutput).performClick();
            TranslatorTestSupport.pickLanguage("Fren");
            assertEquals("French", ((TextView) home.findViewById(R.id.tvOutputLanguage)).getText().toString());

            ((EditText) home.findViewById(R.id.etInput)).setText("  good morning ");
            home.findViewById(R.id.ivTranslate).performClick();
            assertEquals("[en->fr] good morning", TranslatorTestSupport.awaitText(home.findViewById(R.id.tvOutput)));

            home.findViewById(R.id.ivSwap).performClick();
            SharedPrefManager prefs = new SharedPrefManager(RuntimeEnvironment.getApplication());
            assertEquals("fr", prefs.getString("translate_lang_code_input"));
            assertEquals("en", prefs.getString("translate_lang_code_output"));
        } finally {
            server.stop(0);
        }
    }
}
