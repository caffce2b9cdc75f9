/*
 * Keeps the user on a permission screen until the permissions in
 * Constants.Permissions.PERMISSIONS_CAMERA are granted, then opens MainActivity. The allow button
 * checks them through permissionManager and either moves on or launches a multiple-permission
 * request. That request's result and the return from the settings launcher both check again before
 * moving on.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityPermissionBinding
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import android.os.Bundle

class PermissionActivity : BaseActivity() {
    private val binding: ActivityPermissionBinding by lazy {
        ActivityPermissionBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.title = getString(R.string.app_name)
        binding.btnAllow.setOnClickListener {
            permission()
        }
        binding.btnExit.setOnClickListener {
            finishAffinity()
        }
    }


    private fun goNext() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing the whole affinity stack means Back from MainActivity cannot return to this
        // screen.
        finishAffinity()
    }


    private fun permission() {

        if (permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)) {
            goNext()
        }
        else {
            storagePermissionLauncher.launch(Constants.Permissions.PERMISSIONS_CAMERA)
        }
    }

    /**
     * Registered in a property initializer so it exists before the activity reaches STARTED, which
     * the Activity Result API requires.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // The lambda reads settingDialogLauncher only when a result arrives, after every property
        // is initialized. On success it goes back through permission(), whose check then leads to
        // goNext().
        if (permissionManager.isPermissions(this, it, getString(R.string.storage_permission_msg),settingDialogLauncher)) {
            permission()
        }
    }

    // Re-checks the permission after returning from the app settings screen
    private val settingDialogLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        if (permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)) {
            goNext()
        }
    }
}
