/*
 * Builds a progress dialog in code: a "Compressing..." title, a horizontal bar out of 100 and a
 * right-aligned percent text, in a vertical layout padded by 24dp. Callers show it, push progress
 * with setProgress, then dismiss it. The public fields let other code, such as the done runnable,
 * reach the dialog directly.
 */
package com.photo.compressor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The non-cancelable progress dialog of the old batch screens: a bar and a percent text. */
public class ProgressHelper {
    public Dialog dialog;
    public ProgressBar progressBar;
    public TextView progressText;

    public ProgressHelper(Activity activity) {
        // Turns 24dp into pixels, for example 72 px at density 3. The int cast drops any fraction.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("Compressing...");
        layout.addView(title);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressText = new TextView(activity);
        progressText.setGravity(Gravity.END);
        progressText.setText("0%");
        layout.addView(progressText);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // Back presses and outside taps can't close it, so it stays until a caller dismisses it.
        dialog.setCancelable(false);
    }

    public void show() { dialog.show(); }
    /**
     * Guarded, so dismissing a dialog that isn't showing does nothing.
     */
    public void dismiss() { if (dialog.isShowing()) dialog.dismiss(); }

    /** percent of progressBar's max (100 unless a caller sets another). */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        // The bar clamps the value to its range, but the text shows the number as given, so 120
        // reads "120%" over a full bar.
        progressText.setText(percent + "%");
    }
}
