/*
 * Each constructor fills one screen field, and every callback checks the single screen first, so
 * an instance serves one screen. All UI work goes through a main-looper handler, and success,
 * failure and cancel all end in finish. A batch file earns one bar unit at start and one when
 * progress first reaches 50, and finish then sets the bar to three units per finished file.
 */
package app.compressor.common.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;

/**
 * Listener of one video compression. The single screen shows the result; the batch screen counts
 * it (three progress units a file) and goes on with the next file, or ends the batch.
 * Results are posted to the main thread, after the caller's own bookkeeping.
 */
public class CompressCallback implements CompressionListener {
    private final Handler main = new Handler(Looper.getMainLooper());
    private VideoCompressSingleActivity single;
    private VideoCompressMultiActivity multi;
    private boolean halfway;

    public CompressCallback(VideoCompressSingleActivity activity) { single = activity; }

    public CompressCallback(VideoCompressMultiActivity activity) { multi = activity; }

    @Override
    public void onStart() {
        main.post(() -> {
            if (single != null) single.transparentLayout.setVisibility(View.VISIBLE);
            else multi.progressDialog.progressBar.incrementProgressBy(1);
        });
    }

    @Override
    public void onProgress(float percent) {
        // Only the batch screen tracks progress: 49.9 adds nothing, the first call at 50 or more
        // adds one unit, and the flag skips every later call, since it is never cleared.
        if (multi != null && !halfway && percent >= 50) {
            halfway = true;
            main.post(() -> multi.progressDialog.progressBar.incrementProgressBy(1));
        }
    }

    @Override
    public void onSuccess() { main.post(() -> finish(true, null)); }

    @Override
    public void onFailure(String failureMessage) { main.post(() -> finish(false, failureMessage)); }

    @Override
    public void onCancelled() { main.post(() -> finish(false, "cancelled")); }

    private void finish(boolean success, String message) {
        if (single != null) {
            single.transparentLayout.setVisibility(View.GONE);
            if (success) {
                single.useTempFile = true;
                single.processCurrentData(single.tempFile);
                single.storageHelper.configureButtons(single.saveButton, single.replaceButton, single, true,
                        single.sourcePath.contains("/storage/emulated"), true);
            } else {
                Toast.makeText(single, "Failed to compress video: " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (success) multi.successCount++;
        else multi.failedCount++;
        // This overwrites rather than adds, so the bar is exact after each file: two successes and
        // one failure give 9, whatever the start and halfway steps added.
        multi.progressDialog.progressBar.setProgress((multi.successCount + multi.failedCount) * 3);
        // While files remain, compressNext starts the next one and the teardown below does not
        // run.
        if (multi.currentIndex < multi.sourceFiles.size()) {
            multi.compressNext();
            return;
        }
        if (multi.progressDialog.dialog != null) multi.progressDialog.dialog.dismiss();
        multi.transparentLayout.setVisibility(View.GONE);
        multi.showCompressed = true;
        multi.updateStatusText();
        // Save is enabled only if at least one file succeeded, and replace also needs internal
        // files.
        multi.fileHelper.setButtonState(multi.saveButton, multi.replaceButton, multi, multi.successCount > 0,
                multi.successCount > 0 && multi.hasInternalFiles, true);
    }
}
