/*
 * Drives the chat screen of HomeActivity end to end against a local TranslatorServer. Each of the
 * two input panes sends one message, and the two rows are checked again after the activity is
 * destroyed and rebuilt. A row's speaker button and the swap button are then exercised. openChat
 * builds an activity and moves the drawer to the chat destination. awaitRows polls until the
 * adapter holds enough rows and then lays the RecyclerView out so its children exist. The server
 * is started before any activity so that the base URL setting is in place before the first send.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    /**
     * Runs the activity from create through resume, then selects the chat item as the drawer
     * would. Idling the main looper lets the posted navigation work finish, so the chat views can
     * be found afterwards.
     */
    private static HomeActivity openChat(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_chat, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Polls through await for up to about 5 s; if the count never arrives it returns anyway, and
     * the caller's assertion fails. Without measure and layout, a RecyclerView outside a real
     * window has no child views, so getChildAt would return null. The measure specs of 0 are
     * unspecified, and the fixed 1000 by 2000 bounds leave room for both rows.
     */
    private static RecyclerView awaitRows(HomeActivity home, int count) throws InterruptedException {
        RecyclerView rows = home.findViewById(R.id.rvChat);
        TranslatorTestSupport.await(() -> rows.getAdapter().getItemCount() >= count);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    @Test
    public void bothPanesTranslateStoreShowTheHistoryAgainSpeakAndSwap() throws Exception {
        HttpServer server = TranslatorTestSupport.startServer();
        try {
            ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class);
            HomeActivity home = openChat(first);
            ((EditText) home.findViewById(R.id.etIn)).setText("hello");
            home.findViewById(R.id.ivSendIn).performClick();
            awaitRows(home, 1);
            // The second pane is tapped before its field is filled and sent, as a user would.
            home.findViewById(R.id.clInputOut).performClick();
            ((EditText) home.findViewById(R.id.etOut)).setText("नमस्ते");
            home.findViewById(R.id.ivSendOut).performClick();
            assertEquals(2, awaitRows(home, 2).getAdapter().getItemCount());
            // Destroying the first activity and building a new one means the rows shown next can
            // only come from stored history, not from the old adapter.
            first.pause().stop().destroy();

            HomeActivity again = openChat(Robolectric.buildActivity(HomeActivity.class));
            RecyclerView rows = awaitRows(again, 2);
            assertEquals(2, rows.getAdapter().getItemCount());
            // Rows keep the order they were sent in: the first pane's message, translated en to
            // pa, comes first, and the second pane's hi to en message comes next.
            assertEquals("[en->pa] hello", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMsgOutput)).getText().toString());
            assertEquals("[hi->en] नमस्ते", ((TextView) rows.getChildAt(1).findViewById(R.id.tvMsgOutput)).getText().toString());
            rows.getChildAt(0).findViewById(R.id.ivSpeak).performClick();
            // Speaking uses the row's text and sets the TextToSpeech locale to the row's target
            // language, which is pa here.
            assertEquals("[en->pa] hello", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            assertEquals(new Locale("pa"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
            again.findViewById(R.id.ivSwap).performClick();
            // After the swap the stored input language is pa, the former target of the first pane.
            assertEquals("pa", new SharedPrefManager(again).getString("chat_lang_code_input"));
        } finally {
            // stop(0) ends the server at once, and it runs even when an assertion has failed.
            server.stop(0);
        }
    }
}
