// Compile placeholder: stands in for VideoCompressSingleActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class VideoCompressSingleActivity extends androidx.appcompat.app.AppCompatActivity {
    public String sourcePath, fileName;
    public android.widget.TextView newNameView;
    public android.widget.FrameLayout transparentLayout;
    public boolean useTempFile;
    public java.io.File tempFile;
    public android.widget.Button saveButton, replaceButton;
    public com.photocompressor.app.core.util.StorageHelper storageHelper;
    public final void processCurrentData(java.io.File file) { }
    public final void showCompressDialog() { }
}
