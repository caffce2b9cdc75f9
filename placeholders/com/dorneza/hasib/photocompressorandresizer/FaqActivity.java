// Compile placeholder: stands in for FaqActivity.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class FaqActivity extends androidx.appcompat.app.AppCompatActivity {
}
