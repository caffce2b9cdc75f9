// Compile placeholder: stands in for DeveloperDetails.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer;

public class DeveloperDetails extends androidx.appcompat.app.AppCompatActivity {
}
