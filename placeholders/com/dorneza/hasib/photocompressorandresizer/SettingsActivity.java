// Compile placeholder: stands in for SettingsActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {
}
