/*
 * Checks the dictionary screen. A word typed into the input and sent through the send icon comes
 * back from the local TranslatorServer as a definition in the output view. The activity is set up,
 * the drawer switches to the dictionary destination, and the main looper is idled so the
 * dictionary views exist before they are used.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryFragmentTest {

    @Test
    public void sendShowsTheDefinitionOfTheWord() throws Exception {
        HttpServer server = TranslatorTestSupport.startServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dictionary, 0);
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) home.findViewById(R.id.etInput)).setText("apple");
            home.findViewById(R.id.ivSend).performClick();
            // The expected text is the word, a newline, then numbered senses that each carry a
            // language tag. awaitText waits up to about 5 s for the reply.
            assertEquals("apple\n1. (en) the word \"apple\", 5 letters",
                    TranslatorTestSupport.awaitText(home.findViewById(R.id.tvOutput)));
        } finally {
            server.stop(0);
        }
    }
}
