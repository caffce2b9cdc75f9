/*
 * Covers the translate screen of HomeActivity: picking a target language, speech input,
 * translation through the local TranslatorServer, reading the result aloud and swapping the pair.
 * It also covers a server that cannot be reached, and the camera path through cropping to text
 * recognition. Results of started activities are handed back with receiveResult, so the screen's
 * result handling runs without a recognizer, camera or cropper app. Each server test starts the
 * server before the activity so the base URL setting is already present.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {

    @Test
    public void translatesSpokenTextIntoPickedLanguageAndSwapsThePair() throws Exception {
        HttpServer server = TranslatorTestSupport.startServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.slvOutput).performClick();
            // A partial name is enough as long as the search leaves exactly one row; otherwise
            // pickLanguage fails.
            TranslatorTestSupport.pickLanguage("Fren");
            assertEquals("French", ((TextView) home.findViewById(R.id.tvOutputLanguage)).getText().toString());

            home.findViewById(R.id.ivMic).performClick();
            Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
            // The recognizer result ends in a space, but the translation is expected without it.
            shadowOf(home).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("good morning "))));
            home.findViewById(R.id.ivTranslate).performClick();
            assertEquals("[en->fr] good morning", TranslatorTestSupport.awaitText(home.findViewById(R.id.tvOutput)));
            home.findViewById(R.id.ivSpeakerOutput).performClick();
            ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            assertEquals("[en->fr] good morning", voice.getLastSpokenText());
            // The speaker uses the target language, French, not the input language.
            assertEquals(Locale.FRENCH, voice.getCurrentLanguage());

            home.findViewById(R.id.ivSwap).performClick();
            SharedPrefManager prefs = new SharedPrefManager(RuntimeEnvironment.getApplication());
            // Swapping exchanges both stored codes, so the earlier en to fr pair becomes fr to en.
            assertEquals("fr", prefs.getString("translate_lang_code_input"));
            assertEquals("en", prefs.getString("translate_lang_code_output"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServiceLeavesTheOutputAndSaysSo() throws Exception {
        // Starting and stopping the server at once leaves the base URL pointing at a closed port,
        // so the request fails to connect.
        TranslatorTestSupport.startServer().stop(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.etInput)).setText("hello");
        home.findViewById(R.id.ivTranslate).performClick();
        // The failure arrives as a toast after the background call, so the test waits for it.
        TranslatorTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.translator_network_error), ShadowToast.getTextOfLatestToast());
        // The output stays empty instead of showing any error text.
        assertEquals("", ((TextView) home.findViewById(R.id.tvOutput)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsCroppedAndHandedToTheRecognizer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the camera button can go straight on to the
        // capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // A camera activity is registered so the capture intent has something that can handle it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.etInput)).setText("kept");

        home.findViewById(R.id.ivCameraInput).performClick();
        Intent shot = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri photo = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo target is a content URI of the app's FileProvider, and the test writes to it
        // directly below.
        assertEquals("com.dorneza.hasib.photocompressorandresizer.fileprovider", photo.getAuthority());
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            // A 40 by 30 PNG is written where the camera would have saved its photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.crop();
        // The cropper's own result code and intent are passed back to the home screen, as the
        // system would do.
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // With this plain bitmap, recognition ends in an Error toast, and the text already typed
        // in the input is left unchanged.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("kept", ((EditText) home.findViewById(R.id.etInput)).getText().toString());
    }
}
