/*
 * Ends the multi compress screen after saving and passes the static savedCount under the IMAGE_NUM
 * string key. A screen opened from a share intent starts MainActivity with the count and finishes.
 * Otherwise the count goes back as an OK result.
 */
package com.photo.compressor.app;

import android.app.Activity;
import android.content.Intent;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;
import com.dorneza.hasib.photocompressorandresizer.MainActivity;
import com.dorneza.hasib.photocompressorandresizer.R;

/**
 * Hands the saved count back: to the old home for a share launch, else as the result, then closes.
 */
public class SaveFinishedRunnable implements Runnable {

    private final CompressMultiActivity activity;

    public SaveFinishedRunnable(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.fromShareIntent) {
            Intent intent = new Intent(activity, MainActivity.class);
            // savedCount is static, so it is read when this runs, not when the runnable was
            // posted.
            intent.putExtra(activity.getString(R.string.IMAGE_NUM), CompressMultiActivity.savedCount);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.setResult(Activity.RESULT_OK,
                    new Intent().putExtra(activity.getString(R.string.IMAGE_NUM), CompressMultiActivity.savedCount));
            // Unlike the share branch, finishAndRemoveTask also removes the activity's task.
            activity.finishAndRemoveTask();
        }
    }
}
