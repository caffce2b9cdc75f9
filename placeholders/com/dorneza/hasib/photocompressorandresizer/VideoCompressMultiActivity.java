// Compile placeholder: stands in for VideoCompressMultiActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class VideoCompressMultiActivity extends androidx.appcompat.app.AppCompatActivity {
    public boolean showCompressed, hasInternalFiles;
    public java.util.ArrayList<java.io.File> sourceFiles;
    public com.photocompressor.app.core.util.StorageHelper fileHelper;
    public android.widget.Button saveButton, replaceButton;
    public app.compressor.common.core.progress.ProgressDialogHelper progressDialog;
    public android.widget.FrameLayout transparentLayout;
    public int currentIndex, failedCount, successCount;
    public void compressNext() { }
    public final void startSaving(boolean saveExternalCopies) { }
    public final void updateStatusText() { }
    public final void showCompressDialog() { }
}
