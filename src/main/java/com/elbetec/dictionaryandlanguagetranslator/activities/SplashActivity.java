/*
 * Splash screen: shows the app version, starts a Remote Config fetch and a language-list load,
 * then opens HomeActivity after 3000 ms. The fetch callbacks only log, and nothing waits for them.
 * It finishes itself on pause, so it does not stay under HomeActivity.
 */
package com.elbetec.dictionaryandlanguagetranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.textview.MaterialTextView;
import com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal;
import com.elbetec.dictionaryandlanguagetranslator.R;
import com.elbetec.dictionaryandlanguagetranslator.util.AppMethods;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = "SplashActivity";
        log("onCreate");
        setContentView(R.layout.activity_translator_splash);
        MaterialTextView materialTextView = findViewById(R.id.tv_app_version);
        materialTextView.setText(CommonMethods.getVersionName(this));
        // Not awaited, so HomeActivity can start before fetched values are activated.
        ApplicationGlobal.instance.firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> log("onCreate : addOnCompleteListener : isSuccessful = " + task.isSuccessful() + " : all = " + ApplicationGlobal.instance.firebaseRemoteConfig.getAll()))
                .addOnSuccessListener(result -> log("onCreate : addOnSuccessListener : result = " + result))
                .addOnFailureListener(e -> log("onCreate : addOnFailureListener : message = " + e.getMessage(), e))
                .addOnCanceledListener(() -> log("onCreate : addOnCanceledListener"));
        AppMethods.getLanguageList();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            log("onCreate : after 3000 millis : goNext : isDestroyed = " + isDestroyed() + " : isFinishing = " + isFinishing());
            // Skips the launch if the activity was destroyed during the delay; one that is only
            // finishing still launches HomeActivity.
            if (!isDestroyed()) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            }
        }, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        log("onPause");
        // Launching HomeActivity pauses this screen and ends it here, so back from home does not
        // return to the splash; leaving the app early destroys it, so the delayed launch is
        // skipped.
        finish();
    }
}
