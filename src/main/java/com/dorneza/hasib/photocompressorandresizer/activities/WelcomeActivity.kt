/*
 * Shows a full-screen welcome page and, when the start button is tapped, sends the user on. The
 * status bar is transparent and the layout runs edge to edge behind it. goNext clears the
 * first-install flag. Premium users go straight to PermissionActivity. Everyone else either goes
 * to PermissionActivity or, when the remote flag is on and the period check passes, goes to
 * SubsActivity with from_splash, after its static fields and callback are filled. This screen is
 * not finished, so it stays in the back stack.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat

import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityWellcomeBinding
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods

class WelcomeActivity : BaseActivity() {

    /**
     * The binding is inflated lazily, on the first access in setContentView.
     */
    private val binding: ActivityWellcomeBinding by lazy {
        ActivityWellcomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // FLAG_LAYOUT_NO_LIMITS lets the content draw under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The drawable is resolved against a fresh, empty theme, not the activity's own theme.
        val bg = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_splash2,
            resources.newTheme()
        )
        window.setBackgroundDrawable(bg)

        className = "WelcomeActivity"
        // The title inserts the app name into the welcome_to_app format string.
        binding.tvWelcomeTitle.text = getString(R.string.welcome_to_app, getString(R.string.app_name))

        binding.btnStart.setOnClickListener {
            goNext()
        }
    }

    private fun goNext() {
        sharedPrefManager.putBoolean("is_first_install", false)
        // Premium users return early, before SubsActivity is set up.
        if (isPremium()) {
            startActivity(Intent(this, PermissionActivity::class.java))
            return
        }

        val subsShown = firebaseRemoteConfig.getBoolean("subs_screen")
        val subsShownCount = firebaseRemoteConfig.getLong("subs_screen_visibility_count")
        val purchases = BaseActivity.inAppSubs
        SubsActivity.purchaseModel = purchases?.getAllProductList()
        val selectedSubs = firebaseRemoteConfig.getString("selected_subs")
        SubsActivity.selectedSubs = selectedSubs
        // The callback leads to PermissionActivity, the same destination as the non-subscription
        // branches.
        SubsActivity.callback = {
            startActivity(Intent(this, PermissionActivity::class.java))
        }

        // from_splash is added only on the SubsActivity intent.
        if (subsShown) {
            if (CommonMethods.getSubsScreenPeriod(sharedPrefManager, subsShownCount)) {
                startActivity(Intent(this, SubsActivity::class.java).putExtra("from_splash", true))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        } else {
            startActivity(Intent(this, PermissionActivity::class.java))
        }
    }
}
