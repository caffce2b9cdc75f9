/*
 * Builds the settings form in code from optional arguments. On Compress it reads the controls,
 * calls back the host activity and dismisses itself. Resize labels follow ImageFormats.RESOLUTIONS
 * and show pixel sizes when a width is given. The format spinner is added to the layout only when
 * the host isn't an OnCompressListener, whose callback carries no format, but it is always created
 * because apply reads its position.
 */
package com.photocompressor.app.core.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.photocompressor.app.core.image.ImageFormats;

/**
 * The old image screens' compress settings: resize (original or a percent), quality and format.
 * Args (all optional): "width", "height", "resize" (-1 or a percent), "quality" (0-100),
 * "format" (0 default, 1 JPEG, 2 PNG, 3 WEBP). Apply hands the choice to the host activity.
 */
public class CompressDialogFragment extends DialogFragment {

    /** The single and the multi screen name the callback differently; the first calls the second. */
    public interface CompressSettingsListener {
        /**
         * Default bridge: a host that overrides only onCompressSettings still receives the same
         * four values. apply passes the seek bar value as both quality arguments.
         */
        default void onCompressSettingsChanged(Integer quality, Integer shownQuality, Integer scalePercent, Bitmap.CompressFormat format) {
            onCompressSettings(quality, shownQuality, scalePercent, format);
        }

        /**
         * Empty by default, so a host that overrides neither method sees nothing happen.
         */
        default void onCompressSettings(Integer quality, Integer shownQuality, Integer resize, Bitmap.CompressFormat format) { }
    }

    /** The older two-value form: quality and resize percent (-1 keeps the size). */
    public interface OnCompressListener {
        void onCompressRequested(Integer quality, Integer scale);
    }

    /**
     * Indexed by the format spinner's position, so its order must match the labels "Default",
     * "JPEG", "PNG", "WEBP". Index 0 passes DEFAULT, which is null.
     */
    private static final Bitmap.CompressFormat[] FORMATS = {ImageFormats.DEFAULT, ImageFormats.JPEG, ImageFormats.PNG, ImageFormats.WEBP};

    public Spinner resizeSpinner, formatSpinner;
    public SeekBar qualitySeekBar;
    public Button applyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, so every read below falls back to its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A width of 0 means the size is unknown, and the labels then show only percents.
        final int width = args.getInt("width", 0), height = args.getInt("height", 0);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        String[] resizeLabels = new String[ImageFormats.RESOLUTIONS.length];
        int resizeSelection = 0;
        for (int i = 0; i < resizeLabels.length; i++) {
            int percent = ImageFormats.RESOLUTIONS[i];
            // Integer math: width 4000, height 3000 at 50 gives "2000 x 1500 (50%)", and at 12
            // gives "480 x 360 (12%)". -1 always reads "Original size".
            resizeLabels[i] = percent < 0 ? "Original size" : width > 0
                    ? (width * percent / 100) + " x " + (height * percent / 100) + " (" + percent + "%)" : percent + "%";
            // The default resize of -1 selects "Original size" at index 0. A value that isn't in
            // the table also leaves index 0.
            if (percent == args.getInt("resize", -1)) resizeSelection = i;
        }
        layout.addView(label("Resize"));
        resizeSpinner = spinner(resizeLabels, resizeSelection);
        layout.addView(resizeSpinner);

        final TextView qualityText = label("");
        layout.addView(qualityText);
        qualitySeekBar = new SeekBar(requireContext());
        qualitySeekBar.setMax(100);
        qualitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int progress, boolean fromUser) { qualityText.setText("Quality: " + progress); }
            @Override public void onStartTrackingTouch(SeekBar s) { }
            @Override public void onStopTrackingTouch(SeekBar s) { }
        });
        // The seek bar clamps the value to 0..100. The listener is already attached, so any change
        // of progress updates the text.
        qualitySeekBar.setProgress(args.getInt("quality", 80));
        // Needed when the argument is 0: setProgress(0) on a bar already at 0 fires no callback,
        // so the text would otherwise stay empty.
        qualityText.setText("Quality: " + qualitySeekBar.getProgress());
        layout.addView(qualitySeekBar);

        // The format argument is clamped to 0..3, so 7 becomes WEBP and -2 becomes Default.
        formatSpinner = spinner(new String[]{"Default", "JPEG", "PNG", "WEBP"}, Math.max(0, Math.min(3, args.getInt("format", 0))));
        // Only hidden, not skipped. A host that implements both interfaces gets the argument's
        // format without the user seeing it.
        if (!(requireActivity() instanceof OnCompressListener)) {
            layout.addView(label("Format"));
            layout.addView(formatSpinner);
        }

        applyButton = new Button(requireContext());
        applyButton.setText("Compress");
        applyButton.setOnClickListener(v -> apply());
        layout.addView(applyButton);
        return layout;
    }

    private void apply() {
        Integer quality = qualitySeekBar.getProgress();
        // The spinner position indexes RESOLUTIONS directly because the labels were built in that
        // order. -1 keeps the size.
        Integer resize = ImageFormats.RESOLUTIONS[resizeSpinner.getSelectedItemPosition()];
        Object host = requireActivity();
        // CompressSettingsListener wins when the host implements both. A host that implements
        // neither just sees the dialog close.
        if (host instanceof CompressSettingsListener) {
            ((CompressSettingsListener) host).onCompressSettingsChanged(quality, quality, resize, FORMATS[formatSpinner.getSelectedItemPosition()]);
        } else if (host instanceof OnCompressListener) {
            ((OnCompressListener) host).onCompressRequested(quality, resize);
        }
        dismiss();
    }

    private TextView label(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        return view;
    }

    private Spinner spinner(String[] items, int selection) {
        Spinner spinner = new Spinner(requireContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The selection is set after the adapter, since it indexes the adapter's items.
        spinner.setSelection(selection);
        return spinner;
    }
}
