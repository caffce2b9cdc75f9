/*
 * Shows a settings screen where the user picks image and video compression levels in two radio
 * groups. onCreate checks the buttons that match the stored ints (20 high, 50 medium, 75 low), and
 * onBackPressed maps the checked buttons back to those ints and saves them before closing.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.os.Bundle
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivitySettingBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.mankirat.approck.lib.admob.AdMobUtil

class SettingActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding
    /**
     * Set only by the ad callback, so it stays null until an ad arrives; onDestroy releases it.
     */
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "SettingActivity"
        log("onCreate")

        firebaseEvent("setting_screen")

        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobUtil.showNativeAd(binding.flAdMobNative) { nativeAd = it }
        AdMobUtil.showInterstitial(this)

        // A stored value other than 20, 50 or 75 checks no button.
        val imageCompressLevel = sharedPrefManager.getInt("image_compress_level", 50)
        when (imageCompressLevel) {
            20 -> binding.rbHighImage.isChecked = true
            50 -> binding.rbMediumImage.isChecked = true
            75 -> binding.rbLowImage.isChecked = true
        }
        val videoCompressLevel = sharedPrefManager.getInt("video_compress_level", 50)
        when (videoCompressLevel) {
            20 -> binding.rbHighVideo.isChecked = true
            50 -> binding.rbMediumVideo.isChecked = true
            75 -> binding.rbLowVideo.isChecked = true
        }

        // Going through onBackPressed means this button also saves the choices.
        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            onBackPressed()
        }
    }

    override fun onDestroy() {
        log("onDestroy")
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        log("onBackPressed")
        // An empty group (id -1) or the medium button falls to else, so it saves 50.
        val cImage: Int = when (binding.rgCompressionImage.checkedRadioButtonId) {
            R.id.rb_high_image -> 20
            R.id.rb_low_image -> 75
            else -> 50
        }
        val cVideo: Int = when (binding.rgCompressionVideo.checkedRadioButtonId) {
            R.id.rb_high_video -> 20
            R.id.rb_low_video -> 75
            else -> 50
        }

        sharedPrefManager.putInt("image_compress_level", cImage)
        sharedPrefManager.putInt("video_compress_level", cVideo)
        super.onBackPressed()
    }

}
