/*
 * Robolectric checks of app start-up. The launcher shows its version text and moves to the welcome
 * screen on a first run. A push notification opened without a launch URL restarts at the splash in
 * a fresh task. The app-open manager is registered as a lifecycle callback and tracks the current
 * screen. The crash screen runs silently in the background and shows details.
 */
package com.dorneza.hasib.photocompressorandresizer

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.dorneza.hasib.photocompressorandresizer.activities.SplashActivity
import com.dorneza.hasib.photocompressorandresizer.activities.WelcomeActivity
import com.dorneza.hasib.photocompressorandresizer.utils.AppOpenManager
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun launcherShowsVersionThenGoesToWelcomeOnFirstRun() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("V 9.7.6", splash.findViewById<TextView>(R.id.tvVersionName)!!.text.toString())
        var next: Intent? = null
        // Waits for the splash's next screen: up to 100 rounds of a 50 ms sleep and a main-looper
        // idle, about five seconds, stopping at the first started activity.
        for (i in 0 until 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        assertEquals(WelcomeActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun pushOpenWithoutLaunchUrlStartsSplash() {
        // A notification with a launch URL must start nothing at application level; only the one
        // without a URL starts the splash.
        OneSignal.notificationOpened(OSNotification("t", "b", "https://example.org"))
        assertNull(shadowOf(app).nextStartedActivity)
        OneSignal.notificationOpened(OSNotification("t", "b", null))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        // NEW_TASK is required for a start from the application context, and CLEAR_TASK removes
        // whatever screens were already open.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun appOpenManagerFollowsScreens() {
        // Reads Application's private mActivityLifecycleCallbacks list by reflection and expects
        // exactly one AppOpenManager registered in it.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as List<*>
        val manager = callbacks.filterIsInstance<AppOpenManager>().single()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().get()
        assertSame(splash, manager.currentActivity)
        assertTrue((ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount >= 1)
    }

    @Test
    fun crashScreenConfigured() {
        val config = CustomActivityOnCrash.getConfig()
        assertEquals(CaocConfig.BACKGROUND_MODE_SILENT, config.backgroundMode)
        assertTrue(config.isShowErrorDetails && config.isTrackActivities)
    }
}
