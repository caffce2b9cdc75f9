/*
 * Covers app start and the home shell. The splash screen shows a version label and, after its
 * delay, opens HomeActivity. Home navigation starts at translate, follows the drawer and the
 * toolbar's keyboard action, and asks for confirmation on back before finishing. The second test
 * builds ApplicationGlobal by hand, attaches the test application as its base context, runs
 * onCreate, and then opens a OneSignal notification to see which activity starts.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.activities.HomeActivity;
import com.elbetec.dictionaryandlanguagetranslator.activities.SplashActivity;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TranslatorHomeTest {

    @Test
    public void splashOpensHomeWhoseDrawerToolbarAndBackWork() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(((TextView) splash.findViewById(R.id.tv_app_version)).getText().toString().startsWith("V "));
        // Three seconds of looper time cover the splash delay, after which its started intent can
        // be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // HomeActivity is built from the splash's own intent, so anything that intent carries
        // reaches it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.nav_translate, nav.getCurrentDestination().getId());

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dictionary, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_dictionary, nav.getCurrentDestination().getId());

        // The options menu is filled into a hand-built MenuBuilder so its items can be reached
        // directly. The keyboard item is then clicked through its action view rather than as a
        // menu item.
        MenuBuilder menu = new MenuBuilder(home);
        home.onCreateOptionsMenu(menu);
        MenuItem keyboard = menu.findItem(R.id.nav_keyboard);
        keyboard.getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_keyboard, nav.getCurrentDestination().getId());

        // Back does not finish at once; it opens a confirmation dialog, and that dialog's positive
        // button finishes the activity.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /** The package started as its own app: a push without a launch URL opens its splash. */
    @Test
    public void pushWithoutLaunchUrlOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationGlobal alone = new ApplicationGlobal();
        // attachBaseContext is protected, so reflection gives the hand-built application a base
        // context before onCreate runs.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, alone, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app));
        alone.onCreate();
        // The third argument is null, so the notification has no launch URL.
        OneSignal.notificationOpened(new OSNotification("News", "Today's words", null));
        // The start is recorded on the test application because it is the base context of the
        // hand-built one.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
