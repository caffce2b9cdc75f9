/*
 * Shared helpers for the Robolectric tests. startServer runs a TranslatorServer on a free port and
 * stores its address as the base URL setting. await and awaitText poll the main looper while
 * replies arrive from other threads, and pickLanguage drives the language dialog. Callers must run
 * startServer before the code under test builds its requests, and must stop the returned server
 * themselves.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.elbetec.dictionaryandlanguagetranslator.util.ApiManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import translatorserver.TranslatorServer;

/** Starts the stand-in server for a test, points the setting at it, and drives the language dialog. */
final class TranslatorTestSupport {
    private TranslatorTestSupport() {
    }

    static HttpServer startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = TranslatorServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        new SharedPrefManager(context).putString(ApiManager.KEY_BASE_URL,
                "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until done holds, at most 5 s (answers arrive from another thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit. On timeout the method returns quietly and leaves
        // the failure to the caller's assertion. Each round idles the main looper so posted
        // results are delivered.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the view shows text. */
    static String awaitText(TextView view) throws InterruptedException {
        // If no text ever appears, the wait ends after about 5 s and an empty string is returned.
        await(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    /** Searches the open language dialog for the name and taps the one row left. */
    static void pickLanguage(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSearchLanguage)).setText(name);
        ListView list = dialog.findViewById(R.id.lvLanguages);
        // The search must leave exactly one match, or the test fails here.
        assertEquals(1, list.getAdapter().getCount());
        // The row is built from the adapter, so it exists even if the list has not been laid out;
        // position 0 and id 0 go to the click.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
