// Compile placeholder: stands in for CompressMultiActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class CompressMultiActivity extends androidx.appcompat.app.AppCompatActivity {
    public android.widget.Button saveButton;
    public final void startSaving(boolean proceedWithSdCardImages) { }
}
