/*
 * The whole view is built in code: a title, a spinner of preset labels, and a button that reports
 * the spinner position to the host activity and then dismisses. Only the public spinner and button
 * fields outlive the call.
 */
package app.compressor.common.core.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.photocompressor.app.core.image.ImageFormats;

/**
 * The old video screens' compress options: one preset, an index into ImageFormats' size and
 * bitrate tables. Args "VIDEO_WIDTH", "VIDEO_HEIGHT" label the sizes; "VIDEO_BITRATE" (-1 none)
 * preselects. The choice goes to the host as (resolution index, bitrate index).
 */
public class CompressDialogFragment extends DialogFragment {

    /** The multi and the single screen name the callback differently; the first calls the second. */
    public interface OnCompressSettingsListener {
        /**
         * The default forwards to the other name, so a host can override either one; a host that
         * overrides neither loses the choice, since that default does nothing.
         */
        default void onCompressSettingsChosen(int resolution, int bitrate) { onCompressOptionsSelected(resolution, bitrate); }

        default void onCompressOptionsSelected(int resolution, int bitrate) { }
    }

    public interface OnCompressListener extends OnCompressSettingsListener { }

    public Spinner presetSpinner;
    public Button applyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle, so the sizes read 0 and the preselection -1.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int width = args.getInt("VIDEO_WIDTH", 0), height = args.getInt("VIDEO_HEIGHT", 0);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setText("Resolution and bitrate");
        layout.addView(title);

        String[] labels = new String[ImageFormats.resolutions.length];
        for (int i = 0; i < labels.length; i++) {
            int percent = ImageFormats.resolutions[i];
            // Sizes are scaled by integer division, so width 1920 and height 1080 at 50 give "960
            // x 540"; with no width the percent is shown instead. presets needs at least as many
            // entries as resolutions.
            labels[i] = (width > 0 ? (width * percent / 100) + " x " + (height * percent / 100) : percent + "%")
                    + ", " + (ImageFormats.presets[i] / 1000) + " kbps";
        }
        presetSpinner = new Spinner(requireContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        int selected = args.getInt("VIDEO_BITRATE", -1);
        // A stored index outside the table falls back to the second preset.
        presetSpinner.setSelection(selected >= 0 && selected < labels.length ? selected : 1);
        layout.addView(presetSpinner);

        applyButton = new Button(requireContext());
        applyButton.setText("Compress");
        applyButton.setOnClickListener(v -> {
            int index = presetSpinner.getSelectedItemPosition();
            // One preset fixes both values, so the same position goes out as resolution and as
            // bitrate; a host without the interface gets no callback, but the dialog still closes.
            if (requireActivity() instanceof OnCompressSettingsListener) {
                ((OnCompressSettingsListener) requireActivity()).onCompressSettingsChosen(index, index);
            }
            dismiss();
        });
        layout.addView(applyButton);
        return layout;
    }
}
