/*
 * Plays a bundled tutorial video on a loop, sized to its container, and when the close button is
 * tapped it logs how far playback got and sends the user on. onCreate clears the first-install
 * flag, reads the FROM_SETTING extra, wires the close button and queues a one-time layout pass
 * that resizes the video. onResume then starts playback, and onDestroy stops it. Opened from
 * settings, the screen shows playback controls and closing only finishes it. Otherwise closing
 * picks MainActivity or PermissionActivity by permission state, may route through SubsActivity,
 * and calls finishAffinity.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.MediaController

import androidx.constraintlayout.widget.ConstraintSet

import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityVideoBinding
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.dorneza.hasib.photocompressorandresizer.utils.screenOpenCount
import com.mankirat.approck.lib.Utils

import java.util.concurrent.TimeUnit

class VideoActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoBinding
    private var isRunning: Boolean = false

    companion object {
        const val FROM_SETTING = "from_setting"
    }

    private var fromSetting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPrefManager.putBoolean("is_first_install", false)
        firebaseEvent("tutorial_video")

        // The extra defaults to false, so a plain launch follows the onboarding route when closed.
        if (intent != null && intent.getBooleanExtra(FROM_SETTING, false)) {
            fromSetting = true
            screenOpenCount()
        }

          binding.ivClose.setOnClickListener {

              val isFirstInstall: Boolean = sharedPrefManager.getBoolean(("is_first_install"), true)
              // Elapsed playback in milliseconds.
              val posInMilli = binding.videoView.currentPosition.toLong()
              // Minutes plus leftover seconds, e.g. 125000 ms gives 2 min and 125 - 120 = 5 sec,
              // logged as "2 min, 5 sec".
              val duration: String = String.format(
                  "%d min, %d sec",
                  TimeUnit.MILLISECONDS.toMinutes(posInMilli),
                  TimeUnit.MILLISECONDS.toSeconds(posInMilli) - TimeUnit.MINUTES.toSeconds(
                      TimeUnit.MILLISECONDS.toMinutes(
                          posInMilli
                      )
                  )
              )

              val bundle = Bundle()
              bundle.putString("tutorial_video_played_duration", duration)
              firebaseEvent("tutorial_video_closed", bundle)

             // The destination is chosen once, before the connectivity check, so every branch
             // below opens the same screen.
             val activity = if (permission()) {
                  MainActivity::class.java
              } else {
                  PermissionActivity::class.java
              }

              // From settings, closing just returns to the calling screen and skips all routing.
              if (fromSetting) {
                  finish()
              } else {
                  // check internet connection
                  Utils.hasInternetConnection(this) { hasInternetConnection ->
                      if (hasInternetConnection) {
                          // checking subscription or not
                          if (isPremium()) {
                              startActivity(Intent(this, activity))
                              finishAffinity()
                          } else {
                              // Remote config decides whether the subscription screen may appear;
                              // the count is handed to CommonMethods.getSubsScreenPeriod.
                              val subsShown = firebaseRemoteConfig.getBoolean("subs_screen")
                              val subsShownCount = firebaseRemoteConfig.getLong("subs_screen_visibility_count")
                              val purchases = BaseActivity.inAppSubs
                              // SubsActivity's static fields are filled before it can be launched;
                              // the product list is null when inAppSubs is null.
                              SubsActivity.purchaseModel = purchases?.getAllProductList()
                              val selectedSubs = firebaseRemoteConfig.getString("selected_subs")
                              SubsActivity.selectedSubs = selectedSubs
                              // The stored callback captures this activity and the chosen
                              // destination.
                              SubsActivity.callback = {
                                  startActivity(Intent(this, activity))
                              }

                              // SubsActivity is used only when the remote flag is on and
                              // getSubsScreenPeriod returns true; in every other case the user
                              // goes straight to the destination.
                              var intent: Intent = if (subsShown) {
                                  if (CommonMethods.getSubsScreenPeriod(sharedPrefManager, subsShownCount)) {
                                      Intent(this, SubsActivity::class.java)
                                  } else {
                                      Intent(this, activity)
                                  }
                              } else {
                                  Intent(this, activity)
                              }

                              // The from_splash extra is added whenever the flag is on and this is
                              // not a first install, even if the intent targets the destination
                              // rather than SubsActivity.
                              if (!isFirstInstall && subsShown) {
                                  intent = intent.putExtra("from_splash", true)
                              }

                              startActivity(intent)
                              // finishAffinity removes this screen and the activities below it
                              // with the same affinity, so Back cannot return to the tutorial.
                              finishAffinity()
                          }
                      } else {
                          // With no connection the subscription step is skipped entirely.
                          startActivity(Intent(this, activity))
                          finishAffinity()
                      }
                  }
              }
          }

        // Resizing is deferred to a layout callback because the container has no measured size yet
        // during onCreate.
        adjustVideoViewSize()
    }

    private fun permission() = permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_IMAGES)

    /**
     * setVideoURI is called again on each resume, so playback restarts from the beginning.
     */
    override fun onResume() {
        super.onResume()
        // playing video
        startVideo()
    }

    override fun onDestroy() {
        // Playback is stopped before super.onDestroy while the binding is still usable.
        isRunning = false
        binding.videoView.stopPlayback()
        super.onDestroy()
    }

    private fun startVideo() {
        isRunning = true
        val videoURI =
            Uri.parse("android.resource://" + packageName + "/" + R.raw.app_video)
        binding.videoView.setVideoURI(videoURI)
        binding.videoView.start()
        // Looping can only be set on the MediaPlayer, which exists once the video is prepared.
        binding.videoView.setOnPreparedListener { mp -> mp.isLooping = true }
        if (fromSetting) {
            // Only the settings entry gets on-screen playback controls.
            val mediaController = MediaController(this)
            mediaController.show()
            binding.videoView.setMediaController(mediaController)
            binding.videoView.setOnPreparedListener { mp -> mp.isLooping = true }
        }
    }

    private fun adjustVideoViewSize() {
        val vto = binding.clTop.viewTreeObserver
        if (vto != null) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val obs = binding.clTop.viewTreeObserver
                    // The listener removes itself on its first call, so the resize runs once.
                    obs?.removeOnGlobalLayoutListener(this)
                    val videoRatio = 16f / 9
                    val parentHeight = binding.clTop.measuredHeight.toFloat()
                    val parentWidth = binding.clTop.measuredWidth.toFloat()
                    val parentRatio = parentHeight / parentWidth
                    // A 1080x2160 container gives parentRatio 2.0 and ratio 2.0 / 1.778 = 1.125,
                    // so the ratio string becomes "1:1.125"; a 9:16 container gives "1:1.0".
                    val ratio = parentRatio / videoRatio
                    val set = ConstraintSet()
                    set.clone(binding.clTop)
                    set.setDimensionRatio(R.id.video_view, "1:$ratio")
                    set.applyTo(binding.clTop)
                }
            })
        }
    }
}
