package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {

    @Test
    public void translatesSpokenTextIntoPickedLanguageAndSwapsThePair() throws Exception {
        HttpServer server = TranslatorTestSupport.startServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.slvOutput).performClick();
            TranslatorTestSupport.pickLanguage("Fren");
            assertEquals("French", ((TextView) home.findViewById(R.id.tvOutputLanguage)).getText().toString());

            home.findViewById(R.id.ivMic).performClick();
            Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
            shadowOf(home).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("good morning "))));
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

    @Test
    public void unreachableServiceLeavesTheOutputAndSaysSo() throws Exception {
        TranslatorTestSupport.startServer().stop(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.etInput)).setText("hello");
        home.findViewById(R.id.ivTranslate).performClick();
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(home.getString(R.string.translator_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) home.findViewById(R.id.tvOutput)).getText().toString());
    }
}
