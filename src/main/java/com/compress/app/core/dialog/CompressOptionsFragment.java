package com.compress.app.core.dialog;

import app.compressor.common.core.dialog.CompressDialogFragment;

/** The single video screen's name for the video {@link CompressDialogFragment}. */
public class CompressOptionsFragment extends CompressDialogFragment {
}
