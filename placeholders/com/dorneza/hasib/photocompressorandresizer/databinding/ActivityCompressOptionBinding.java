// Compile placeholder: stands in for databinding/ActivityCompressOptionBinding.java only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer.databinding;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityCompressOptionBinding {
  public final MaterialTextView txtMaxQuality = null;
  public final MaterialTextView txtMinimumQuality = null;
  public final MaterialTextView txtTotalQuality = null;
}
