// Compile placeholder: stands in for CompressSingleActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class CompressSingleActivity extends androidx.appcompat.app.AppCompatActivity {
    public android.widget.Button saveButton;
    public String fileName;
    public android.widget.TextView newNameTextView;
}
