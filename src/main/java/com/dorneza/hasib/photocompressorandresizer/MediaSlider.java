/*
 * Opens a media slider over the current selection. After the base setup it reads the shared
 * selection list from ApplicationGlobal, collects each item's path in list order, and passes those
 * paths to showMedia with the type "image".
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.os.Bundle;

import com.media.slider.SliderActivity;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;

import java.util.ArrayList;

public class MediaSlider extends SliderActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading the selection or showing media is caught and dropped, so the
        // screen stays as the base class set it up.
        try {
            ArrayList<FilePojo> selection = ApplicationGlobal.instance.getDataList();
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selection.size(); i++) {
                paths.add(selection.get(i).getPath());
            }
            showMedia(paths, "image", true, true, false, "Photo", "#00000000", null, 0);
        } catch (Exception e) {
        }

    }
}
