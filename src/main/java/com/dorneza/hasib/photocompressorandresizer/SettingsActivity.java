/*
 * Shows a settings screen that loads saved compression preferences into a quality seek bar, a
 * resolution spinner and two text rows, and writes changes back through the editor of the shared
 * AppPreferences. Quality is saved only when a drag ends. The resolution spinner position is
 * mapped through ImageFormats.RESOLUTIONS before it is stored. The output folder comes back from a
 * folder picker started with request code 1. Both tappable rows check a premium tier first and
 * otherwise show an upgrade snackbar, and the pick-limit dialog hands its button handling to
 * listener classes that receive this activity.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.photocompressor.app.core.image.ImageFormats;
import compressor.app.core.components.prefs.AppPreferences;
import core.photo.compress.common.MaxPickCancelListener;
import core.photo.compress.common.MaxPickShowListener;
import com.muddzdev.styleabletoast.StyleableToast;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Objects;

import lib.folderpicker.FolderPicker;

/**
 * The activity is its own spinner, seek bar and click listener, so one instance receives every
 * event from the screen's controls.
 */
public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public Spinner resolutionSpinner;
    public TextView locationText, maxImageNumberText, qualityText;
    public SeekBar seekBar;
    /**
     * Only the labels come from this array: -1 becomes the original-size string and the others
     * become "N %". The stored value comes from ImageFormats.RESOLUTIONS at the same spinner
     * position, so the order of both arrays decides what each label saves.
     */
    public Integer[] resolutionOptions= {-1, 100, 50, 25, 12};
    public ConstraintLayout storageSection, imagePickSection;
    public AppPreferences appPreferences;

    /**
     * The snackbar is anchored on the settings_layout view, and its "Buy Premium" action opens
     * UpgradeActivity.
     */
    public final void showPremiumSnackbar(String s){
        View.OnClickListener listener = (View v) -> startActivity(new Intent(SettingsActivity.this, UpgradeActivity.class));
        Snackbar.make(findViewById(R.id.settings_layout), s, Snackbar.LENGTH_LONG).setAction("Buy Premium", listener).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the FolderPicker launch in onClick. Cancelled results and other
        // codes are ignored.
        if (requestCode==1 && resultCode==RESULT_OK) {
            if (data.getExtras()!=null) {
                String result = data.getExtras().getString("data");
                // Only internal-storage paths are accepted, and the prefix is stripped so a
                // relative path is stored. For example, "/storage/emulated/0/Pictures/Out" is
                // saved as "/Pictures/Out". A null result or any other root shows the error toast
                // instead.
                if(result != null && result.contains("/storage/emulated/0")){
                    result = result.replaceFirst("/storage/emulated/0", "");
                    SharedPreferences.Editor editor = appPreferences.preferences.edit();
                    editor.putString("STORAGE_LOCATION", result);
                    editor.apply();
                    // The label is redrawn right after apply, so it shows the value just written.
                    updateLocationText();
                }
                else {
                    new StyleableToast.Builder(SettingsActivity.this)
                            .text(getString(R.string.select_from_internal_storage))
                            .backgroundColor(getResources().getColor(R.color.colorAccent))
                            .textColor(Color.BLACK)
                            .gravity(Gravity.BOTTOM)
                            .iconStart(R.drawable.ic_error_black)
                            .show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar t = findViewById(R.id.toolbarSetting);
        setSupportActionBar(t);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        locationText = findViewById(R.id.loc_address);
        maxImageNumberText = findViewById(R.id.max_image_number);
        qualityText = findViewById(R.id.quality_num);
        seekBar = findViewById(R.id.seekbar);
        resolutionSpinner = findViewById(R.id.resolution_spinner);
        storageSection = findViewById(R.id.storage_section);
        imagePickSection = findViewById(R.id.image_pick_section);
        appPreferences = AppPreferences.getInstance(this);

        //------setup UIs--------
        seekBar.setOnSeekBarChangeListener(this);
        storageSection.setOnClickListener(this);
        imagePickSection.setOnClickListener(this);

        ArrayList adapterArray = new ArrayList();
        for(Integer i: resolutionOptions){
            // -1 means keeping the original resolution
            adapterArray.add(i==-1? getString(R.string.quality_respective):i+" %");
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, adapterArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resolutionSpinner.setAdapter(adapter);
        resolutionSpinner.setOnItemSelectedListener(this);

        // The seek bar and spinner are filled from stored values. setProgress only reaches
        // onProgressChanged, which updates the label without saving anything.
        int quality = appPreferences.getQualityRatio();
        int resolutionId = appPreferences.getImageResolution();

        updateLocationText();
        updateMaxImageNumber();
        seekBar.setProgress(quality);
        qualityText.setText(String.valueOf(quality));

        // This searches for the spinner position whose RESOLUTIONS entry equals the stored value.
        // If nothing matches, it falls back to position 0.
        int selection = 0;
        for(int i=0; i < ImageFormats.RESOLUTIONS.length; i++){
            if(ImageFormats.RESOLUTIONS[i]==resolutionId){
                selection = i;
                break;
            }
        }

        // Any onItemSelected call caused by this selection writes RESOLUTIONS at that position
        // back to preferences. That leaves a matched value unchanged.
        resolutionSpinner.setSelection(selection);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = appPreferences.preferences.edit();
        // The stored number comes from ImageFormats.RESOLUTIONS, not from resolutionOptions,
        // indexed by the spinner position.
        editor.putInt("IMG_RESOLUTION", ImageFormats.RESOLUTIONS[position]);
        editor.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This is a live display only. Nothing is saved until the drag ends.
        qualityText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is saved once per drag. Dragging from 80 through 70 to 60 writes only 60.
        SharedPreferences.Editor editor = appPreferences.preferences.edit();
        editor.putInt("QUALITY_RATIO", seekBar.getProgress());
        editor.apply();
    }

    /**
     * Lets code that holds a SettingsActivity reference redraw the pick-limit row after the limit
     * changes.
     */
    public static void refreshMaxImageNumber(SettingsActivity a){
        a.updateMaxImageNumber();
    }

    public final void updateLocationText(){
        String location = appPreferences.getStorageLocation();
        if(location != null){
            // The trailing slash is removed before the length check, so "/Pictures/" is shown as
            // "/Pictures".
            if(location.endsWith("/")){
                location = location.substring(0, location.length()-1);
            }
        }

        // shorten long paths to their last 30 characters
        if(location != null && location.length() > 31){
            // For example, a 40-character path becomes ".." plus its last 30 characters, 32
            // characters in total. A path of exactly 31 characters is shown whole.
            location = ".." + location.substring(location.length()-30);
        }

        locationText.setText(location);
    }
    public final void updateMaxImageNumber(){
        // Premium pro users see their stored limit. Other users see 100 if they have the higher
        // pick limit and 20 if not.
        int updatedNumber = appPreferences.isPremiumProUser()?appPreferences.getMaxImageNumber(): appPreferences.hasHigherPickLimit()? 100 : 20;
        maxImageNumberText.setText(String.valueOf(updatedNumber));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == storageSection.getId()) {
            // The storage row needs isPremiumUser, while the pick-limit row below needs the
            // stricter isPremiumProUser check.
            if(appPreferences.isPremiumUser()){
                Intent intent = new Intent(this, FolderPicker.class);
                intent.putExtra("title", "Select Destination Folder");
                String initialLocation = Environment.getExternalStorageDirectory().getAbsolutePath();
                intent.putExtra("location", initialLocation);
                // The picker opens at the external storage root, and its answer returns to
                // onActivityResult under request code 1.
                startActivityForResult(intent, 1);
            }
            else {
                showPremiumSnackbar("Only premium user have access!");
            }
        }
        else if(v.getId() == imagePickSection.getId()){
            if(appPreferences.isPremiumProUser()){
                AlertDialog.Builder maxPickBuilder  = new AlertDialog.Builder(SettingsActivity.this);
                maxPickBuilder.setTitle(R.string.max_num_pick);
                View dialogView = View.inflate(this, R.layout.edit_text_dialog, null);
                maxPickBuilder.setView(dialogView);
                EditText widthEditText = dialogView.findViewById(R.id.number_edittext);
                // The field is prefilled with the same expression updateMaxImageNumber displays.
                widthEditText.setText(String.valueOf(appPreferences.isPremiumProUser()?appPreferences.getMaxImageNumber(): appPreferences.hasHigherPickLimit()?100:20));

                //set positive button
                maxPickBuilder.setPositiveButton(R.string.set_text, null);

                //set cancel button
                maxPickBuilder.setNegativeButton(getString(R.string.cancel_text), new MaxPickCancelListener(this));

                // create and show the alert dialog
                Dialog maxPickDialog = maxPickBuilder.create();
                // Forces the keyboard open with the dialog. requireNonNull throws if the created
                // dialog has no window.
                Objects.requireNonNull(maxPickDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // The Set button got no listener when it was built. MaxPickShowListener receives
                // the activity and the EditText, so any use of the entered number happens through
                // it once the dialog is shown.
                maxPickDialog.setOnShowListener(new MaxPickShowListener(this, widthEditText));
                maxPickDialog.show();
            }
            else {
                showPremiumSnackbar("Only Premium pro user have access!");
            }
        }

    }
}
