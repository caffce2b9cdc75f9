// Compile placeholder: stands in for UpgradeActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class UpgradeActivity extends androidx.appcompat.app.AppCompatActivity {
}
