package com.dorneza.hasib.photocompressorandresizer;

import com.photocompressor.app.core.dialog.CompressDialogFragment;

/** The older batch screen's name for {@link CompressDialogFragment} (its two-value callback). */
public class DialogCompressFragment extends CompressDialogFragment {
}
