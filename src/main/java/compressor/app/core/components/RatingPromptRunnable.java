/*
 * Shows the rate-us dialog when run, and provides the store-page opener that the drawer's rate
 * item also calls. "Rate now" and "Never" both write IS_SHOW_RATING false into the shared settings
 * file, which is how OldHomeTest sees prompts stopped. "Later" writes nothing and leaves the flag
 * as it was.
 */
package compressor.app.core.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dorneza.hasib.photocompressorandresizer.MainActivity;

/** The rate-us prompt: rating opens the store page; rating or "Never" stops further prompts. */
public class RatingPromptRunnable implements Runnable {
    private final MainActivity activity;

    public RatingPromptRunnable(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // The runnable can fire after the home has started closing; a dialog is never built on a
        // finishing activity.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please take a moment to rate it.")
                .setPositiveButton("Rate now", (d, w) -> {
                    stopPrompts();
                    openStorePage(activity);
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", (d, w) -> stopPrompts())
                .show();
    }

    private void stopPrompts() {
        activity.preferences.sharedPreferences.edit().putBoolean("IS_SHOW_RATING", false).apply();
    }

    /** The app's store page, in the store app or else in a browser. */
    public static void openStorePage(Activity activity) {
        String id = activity.getPackageName();
        try {
            // The market scheme needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException and the store's web page opens in a browser instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
