package app.compressor.common.core;

import android.view.View;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;

/**
 * Follows the batch: counts each video as compressed or failed (a failed one keeps its original in
 * the output list), moves the progress (three steps a video) and starts the next; after the last
 * it shows the compressed set and enables saving.
 */
public class CompressCallback implements CompressionListener {

    private final VideoCompressMultiActivity activity;
    /** The video this callback follows (compressNext has already moved currentIndex on). */
    private final int index;

    public CompressCallback(VideoCompressMultiActivity activity) {
        this.activity = activity;
        this.index = activity.currentIndex;
    }

    @Override
    public void onStart() {}

    @Override
    public void onProgress(float percent) {
        activity.runOnUiThread(() -> activity.progressDialog.progressBar.setProgress(index * 3 + (int) (percent * 3 / 100)));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            activity.successCount++;
            next();
        });
    }

    @Override
    public void onFailure(String failureMessage) {
        activity.runOnUiThread(() -> {
            activity.failedCount++;
            activity.compressedFiles.set(index, activity.sourceFiles.get(index));
            next();
        });
    }

    @Override
    public void onCancelled() {
        onFailure("cancelled");
    }

    private void next() {
        activity.progressDialog.progressBar.setProgress((index + 1) * 3);
        if (index + 1 < activity.sourceFiles.size()) {
            activity.currentIndex = index + 1;
            activity.compressNext();
            return;
        }
        if (activity.progressDialog.dialog != null) activity.progressDialog.dialog.dismiss();
        activity.transparentLayout.setVisibility(View.GONE);
        activity.showCompressed = true;
        activity.updateStatusText();
        activity.fileHelper.setButtonState(activity.saveButton, activity.replaceButton, activity, true, true, true);
    }
}
